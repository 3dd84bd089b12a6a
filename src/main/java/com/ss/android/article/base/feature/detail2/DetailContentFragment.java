/*
 * Base page of the detail screen. It reads its article from the hosting NewDetailActivity's params
 * and turns bar clicks into actions on that article. Each getter walks activity, params and
 * article in turn and returns null or 0 at the first missing link, so calls made while detached do
 * nothing. A favour change flips the article in place, sends the action to the server and updates
 * the tool bar. Share and menu clicks go to the screen's DetailActionPresenter, close and back
 * send page events, and the comment and like hooks are empty here for pages to override.
 */
package com.ss.android.article.base.feature.detail2;

import android.support.v4.app.Fragment;

import com.ss.android.action.ArticleActionHelper;
import com.ss.android.action.digg.model.DiggState;
import com.ss.android.article.base.feature.detail2.action.DetailActionPresenter;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.feature.detail2.view.NewDetailActivity;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.video.IVideoFullscreen;

import org.json.JSONObject;

/**
 * A page the detail screen shows (article, video or picture group) for the article the screen's
 * params hold. The screen hands it the bars' clicks; what a page does not do itself is done here on
 * the article: favor through the item action, share through the screen's share panel, close and
 * back through the screen's page event.
 */
public abstract class DetailContentFragment extends Fragment {

    protected IVideoFullscreen videoFullscreen;
    protected DiggState diggState;

    protected NewDetailActivity getDetailActivity() {
        // Null when the fragment is detached or its activity is of another kind; every other
        // lookup starts here.
        return getActivity() instanceof NewDetailActivity ? (NewDetailActivity) getActivity() : null;
    }

    protected DetailParams getDetailParams() {
        NewDetailActivity activity = getDetailActivity();
        return activity != null ? activity.getDetailPresenterState() : null;
    }

    protected Article getArticle() {
        DetailParams params = getDetailParams();
        return params != null ? params.article : null;
    }

    /**
     * The screen's action presenter, reached through getDetailStatistics.
     */
    private DetailActionPresenter getActions() {
        NewDetailActivity activity = getDetailActivity();
        return activity != null ? activity.getDetailStatistics() : null;
    }

    /** Favors or unfavors the article, tells the server and the tool bar. */
    public void onFavorClick() {
        Article article = getArticle();
        if (article == null || getActivity() == null) {
            return;
        }
        // The FavorAware hook runs before the flag flips, so the page still sees the old state.
        if (this instanceof FavorAware) {
            ((FavorAware) this).beforeFavor();
        }
        article.favorited = !article.favorited;
        // The count is clamped at zero: an unfavour at count 0 gives -1, which is kept as 0.
        article.favorCount = Math.max(0, article.favorCount + (article.favorited ? 1 : -1));
        DetailParams params = getDetailParams();
        // Action 4 is sent when the article is now favoured and 5 when it is not; the ad id is 0
        // when there are no params.
        new ArticleActionHelper(getActivity(), null, null).sendAction(article.favorited ? 4 : 5, article,
                params != null ? params.adId : 0);
        // Not null here, because a non-null article could only come through this activity's
        // params.
        getDetailActivity().setToolBarFavorState(article.favorited);
    }

    public void handleFavor(String label, JSONObject logExtra) {
        Article article = getArticle();
        // Acts only when the state differs, so a repeated favour changes nothing.
        if (article != null && !article.favorited) {
            onFavorClick();
        }
    }

    public void handleUnfavor(String label, JSONObject logExtra) {
        Article article = getArticle();
        // Mirror of handleFavor: only a favoured article is toggled.
        if (article != null && article.favorited) {
            onFavorClick();
        }
    }

    public void handleComment(String label, JSONObject logExtra) {
        // Goes to onWriteCommentClick, which is empty unless a page overrides it.
        onWriteCommentClick();
    }

    public void onPageClose() {
        if (getDetailActivity() != null) {
            // The close button and the back key send different page event labels.
            getDetailActivity().sendPageEvent("page_close_button");
        }
    }

    public void handleBackPressed() {
        if (getDetailActivity() != null) {
            getDetailActivity().sendPageEvent("page_close_key");
        }
    }

    /** Opens the detail menu (the full share panel with the page's options). */
    public void onMoreClick() {
        if (getActions() != null) {
            // The two clicks differ only in the flag they pass to the presenter's
            // onNightModeChanged: true here, false in onShareClick.
            getActions().onNightModeChanged(true);
        }
    }

    /** Opens the article's share dialog. */
    public void onShareClick() {
        if (getActions() != null) {
            getActions().onNightModeChanged(false);
        }
    }

    public void shareByWay(int shareWay) {
        if (getActions() != null) {
            // The article passed along is null when the params are missing.
            getActions().onMenuResult(shareWay, getArticle());
        }
    }

    /**
     * The bar hooks below do nothing here; a page overrides the ones it supports.
     */
    public void onCommentClicked() {
    }

    public void onLikeClicked() {
    }

    public void onWriteCommentClick() {
    }

    public void onCommentIconClick() {
    }

    /**
     * Kept in protected fields for subclasses.
     */
    public void setVideoFullscreen(IVideoFullscreen videoFullscreen) {
        this.videoFullscreen = videoFullscreen;
    }

    public void setDiggState(DiggState diggState) {
        this.diggState = diggState;
    }

    /**
     * Both checks read the flags of the item passed in, not those of the current article.
     */
    public boolean isItemDigged(Article item) {
        return item != null && item.userDigg;
    }

    public boolean isItemFavored(Article item, int categoryId) {
        return item != null && item.favorited;
    }

    /**
     * Returns the current article under its base type.
     */
    public com.ss.android.model.Article getCurrentItem() {
        return getArticle();
    }

    public long getCurrentGroupId() {
        // These getters return 0 when there is no article; getShareCount reads repinCount.
        return getArticle() != null ? getArticle().groupId : 0;
    }

    public long getItemId() {
        return getArticle() != null ? getArticle().itemId : 0;
    }

    public int getCommentCount() {
        return getArticle() != null ? getArticle().commentCount : 0;
    }

    public int getDiggCount() {
        return getArticle() != null ? getArticle().diggCount : 0;
    }

    public int getShareCount() {
        return getArticle() != null ? getArticle().repinCount : 0;
    }
}
