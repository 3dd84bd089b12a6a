/*
 * Hosts a detail screen. It picks one of three content fragments from the presenter's item type
 * (article, video or picture group), places it in detail_fragment_container, and sends title-bar
 * and tool-bar clicks either to that fragment or back to the presenter. Startup happens in
 * onCreate. For plain articles and wap picture groups an article fragment is committed at once and
 * loading is passed to delayLoad. Otherwise the presenter starts loading directly. showContent
 * later chooses between the error view and the real fragment. The contentFragment field is the
 * state most handlers test first, and DetailBarHelper, built in initViews, controls bar visibility
 * and title-bar transparency.
 */
package com.ss.android.article.base.feature.detail2.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.article.base.activity.BaseArticleActivity;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.ss.android.action.digg.model.DiggState;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.presenter.ActivityStackManager;
import com.ss.android.article.base.feature.detail2.DetailContentFragment;
import com.ss.android.article.base.feature.detail2.DetailEventListener;
import com.ss.android.article.base.feature.detail2.DetailHost;
import com.ss.android.article.base.feature.detail2.article.NewArticleDetailFragment;
import com.ss.android.article.base.feature.detail2.helper.PlatformChecker;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.feature.detail2.picgroup.PicGroupDetailFragment;
import com.ss.android.article.base.feature.detail2.presenter.DetailPresenter;
import com.ss.android.article.base.feature.detail2.action.DetailActionPresenter;
import com.ss.android.article.base.feature.detail2.video.VideoDetailFragment;
import com.ss.android.article.base.feature.detail2.widget.DeleteView;
import com.ss.android.article.base.feature.detail2.widget.DetailErrorView;
import com.ss.android.article.base.feature.detail2.widget.DetailStyle;
import com.ss.android.article.base.feature.detail2.widget.DetailTitleBar;
import com.ss.android.article.base.feature.detail2.widget.DetailToolBar;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.base.ui.SwipeBackLayout;
import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.common.app.ArticleActivityHost;
import com.ss.android.common.ui.view.SwipeOverlayFrameLayout;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.messagebus.EventBus;
import com.ss.android.resource.AppResources;
import com.ss.android.theme.NightModeResources;

import org.json.JSONObject;

/**
 * Implementing both bar click callbacks lets initViews register this one object with the title bar
 * and the tool bar.
 */
public class NewDetailActivity extends BaseArticleActivity implements DetailHost, DetailEventListener,
        DetailView, DetailTitleBar.ChildViewClickCallback, DetailToolBar.ChildViewClickCallback {
    public static final String TAG = NewDetailActivity.class.getSimpleName();
    /**
     * Root detail view, bound in bindViews. Its height scales the bar fade in updateBarAlpha, and
     * the delayed task in startActivityForResult is posted through it.
     */
    ViewGroup contentContainer;
    private DetailTitleBar titleBar;
    private DetailToolBar toolBar;
    private DetailErrorView errorView;
    /**
     * Inflated only on the first getErrorView call. Until then errorView stays null, which is why
     * onStop checks it before use.
     */
    private ViewStub errorViewStub;
    private DeleteView deleteView;
    private AppContext appInstance;
    private SwipeOverlayFrameLayout swipeOverlayLayout;
    private SwipeBackLayout swipeBackLayout;
    /**
     * The content fragment now in use. It is null before showContent chooses one and after
     * showDeleteView removes it. Most handlers fall back to presenter paths when it is null or not
     * visible.
     */
    DetailContentFragment contentFragment;
    private DetailBarHelper barHelper;
    /**
     * Multiplier applied to the absolute swipe offset before it is divided by the container height
     * in updateBarAlpha.
     */
    private final float swipeDistance = 10.0f;
    private AddressEditDialog addressEditDialog;
    /**
     * Set in onCreate only for native picture groups with swipe-back enabled, so that finish plays
     * detail_exit to pair with the detail_enter played on entry.
     */
    private boolean animationOverridden;
    /**
     * Last show flag given to setPgcInfo. showPgcInfo and showPgcLayout do nothing while it is
     * false.
     */
    private boolean pgcShown;

    /**
     * Commits an article fragment before the content has loaded. showContent later finds it by
     * container id and calls onDetailLoaded on it instead of replacing it. The presenter gets the
     * same intent extras that become the fragment's arguments.
     */
    private void initFragment() {
        NewArticleDetailFragment articleDetailFragment = new NewArticleDetailFragment();
        Intent intent = getIntent();
        if (intent != null) {
            ((DetailPresenter) getPresenter()).putIntentExtras(intent);
            articleDetailFragment.setArguments(intent.getExtras());
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(AppResources.id.detail_fragment_container, articleDetailFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved; the change is then not restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Native picture groups (picture group but not wap) get their own colour, videos get theirs,
     * and everything else, wap picture groups included, gets the default. Called from onCreate and
     * again from showContent once a fragment has been chosen.
     */
    private void updateStatusBar() {
        if (isPicGroup() && !isPicGroupWap()) {
            getImmersedStatusBarHelper().setStatusBarColor(AppResources.color.status_bar_picgroup);
        } else if (isVideo()) {
            getImmersedStatusBarHelper().setStatusBarColor(AppResources.color.status_bar_video);
        } else {
            getImmersedStatusBarHelper().setStatusBarColor(AppResources.color.status_bar_default);
        }
    }

    private boolean isPicGroup() {
        return ((DetailPresenter) getPresenter()).isPicGroup();
    }

    private boolean isPicGroupWap() {
        return ((DetailPresenter) getPresenter()).isPicGroupWap();
    }

    private boolean isVideo() {
        return ((DetailPresenter) getPresenter()).isVideo();
    }

    private boolean isNativePicGroup() {
        return ((DetailPresenter) getPresenter()).isNativePicGroup();
    }

    /**
     * Builds the intent from the article's group id, item id, type and flags. For video articles
     * the same intent is pointed at NewVideoDetailActivity instead. A null article starts nothing.
     */
    public static void start(Context context, Article av, long adId, String category) {
        if (av != null) {
            Intent intent = new Intent(context, NewDetailActivity.class);
            if (FeedItemUtils.isVideoArticle(av)) {
                intent.setClass(context, NewVideoDetailActivity.class);
            }
            intent.putExtra("view_single_id", true);
            intent.putExtra("group_id", av.groupId);
            intent.putExtra("item_id", av.itemId);
            intent.putExtra("aggr_type", av.itemType);
            intent.putExtra("group_flags", av.groupFlags);
            // ad_id is added only when positive and category only when non-empty, so receivers see
            // those extras as absent otherwise.
            if (adId > 0)
                intent.putExtra("ad_id", adId);
            if (!StringUtils.isEmpty(category))
                intent.putExtra("category", category);
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK, because there is no current task to join.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * A visible fragment that is not the article fragment handles favor itself. For the article
     * fragment, or when nothing is visible, the presenter gets the label and log extras and
     * bindItem runs with action code 2, the code sendEventByType also uses for favor.
     */
    private void sendFavorEvent(String label, JSONObject log_extra) {
        if (contentFragment != null && contentFragment.isVisible() && !(contentFragment instanceof NewArticleDetailFragment)) {
            contentFragment.handleFavor(label, log_extra);
        } else {
            ((DetailPresenter) getPresenter()).setExtraKey(label);
            ((DetailPresenter) getPresenter()).setLogExtras(log_extra);
            ((DetailPresenter) getPresenter()).bindItem(2, getArticleInfo());
        }
    }

    /**
     * Same routing as sendFavorEvent, but the fragment's unfavor handler is used, and the
     * presenter fallback uses action code 3.
     */
    private void sendUnfavorEvent(String label, JSONObject log_extra) {
        if (contentFragment != null && contentFragment.isVisible() && !(contentFragment instanceof NewArticleDetailFragment)) {
            contentFragment.handleUnfavor(label, log_extra);
        } else {
            ((DetailPresenter) getPresenter()).setExtraKey(label);
            ((DetailPresenter) getPresenter()).setLogExtras(log_extra);
            ((DetailPresenter) getPresenter()).bindItem(3, getArticleInfo());
        }
    }

    /**
     * Same routing as sendFavorEvent, but the fragment's comment handler is used, and the
     * presenter fallback uses action code 1.
     */
    private void sendCommentEvent(String label, JSONObject log_extra) {
        if (contentFragment != null && contentFragment.isVisible() && !(contentFragment instanceof NewArticleDetailFragment)) {
            contentFragment.handleComment(label, log_extra);
        } else {
            ((DetailPresenter) getPresenter()).setExtraKey(label);
            ((DetailPresenter) getPresenter()).setLogExtras(log_extra);
            ((DetailPresenter) getPresenter()).bindItem(1, getArticleInfo());
        }
    }

    private void onEventNoop(String tag) {
    }

    /**
     * Shows the title bar's pgc info only after setPgcInfo was called with show set to true.
     */
    public void showPgcInfo() {
        if (pgcShown) {
            titleBar.showPgcInfo();
        }
    }

    public void resetTitleBar() {
        titleBar.reset();
    }

    /**
     * With a fragment present, closing is left to the fragment. Without one, sendPageEvent exits
     * through the presenter with the page_close_button label.
     */
    @Override
    public void onPageCloseClicked() {
        if (contentFragment != null) {
            contentFragment.onPageClose();
        } else {
            sendPageEvent("page_close_button");
        }
    }

    /**
     * The click_more action is sent in every case. Then a visible non-article fragment opens its
     * own menu; otherwise the presenter's flag is set to true.
     */
    @Override
    public void onMoreClicked() {
        ((DetailPresenter) getPresenter()).sendAction("click_more", "detail_top_bar", null);
        if (contentFragment != null && contentFragment.isVisible() && !(contentFragment instanceof NewArticleDetailFragment)) {
            contentFragment.onMoreClick();
        } else {
            ((DetailPresenter) getPresenter()).setFlag(true);
        }
    }

    /**
     * Ignored when no fragment is visible, unlike onWriteCommentClick, which shows a not-ready
     * toast in that case.
     */
    @Override
    public void onCommentClicked() {
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.onCommentClicked();
        }
    }

    @Override
    public void onTopBarFavorClicked() {
        sendFavorEvent("detail_top_bar_out", null);
    }

    @Override
    public void onTopBarUnfavorClicked() {
        sendUnfavorEvent("detail_top_bar_out", null);
    }

    @Override
    public void onTopBarCommentClicked() {
        sendCommentEvent("detail_top_bar_out", null);
    }

    /**
     * The stored recent_share_way, or 2 when none is stored, selects the share channel. The value
     * goes straight to a visible non-article fragment, or else becomes bindItem's first argument
     * with the detail_top_bar_out key.
     */
    @Override
    public void onBottomShareClick() {
        int shareWay = PrefsHelper.getInstance().getInt2("recent_share_way", 2);
        if (contentFragment != null && contentFragment.isVisible() &&
                !(contentFragment instanceof NewArticleDetailFragment)) {
            contentFragment.shareByWay(shareWay);
        } else {
            ((DetailPresenter) getPresenter()).setExtraKey("detail_top_bar_out");
            ((DetailPresenter) getPresenter()).bindItem(shareWay, getArticleInfo());
        }
    }

    @Override
    public void onBottomLikeClicked() {
        // A like click with no visible fragment is dropped silently.
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.onLikeClicked();
        }
    }

    /**
     * When the content is not ready, the user gets the detail_not_ready toast instead of a silent
     * no-op.
     */
    @Override
    public void onWriteCommentClick() {
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.onWriteCommentClick();
        } else {
            ToastUtils.showToastRes(this, AppResources.string.detail_not_ready);
        }
    }

    /**
     * Only clears the presenter's extra data. No favor request is sent from here.
     */
    @Override
    public void onFavorClick() {
        ((DetailPresenter) getPresenter()).clearExtraData();
    }

    /**
     * Same fallback as onWriteCommentClick: the icon click goes to a visible fragment, or else a
     * not-ready toast is shown.
     */
    @Override
    public void onCommentIconClick() {
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.onCommentIconClick();
        } else {
            ToastUtils.showToastRes(this, AppResources.string.detail_not_ready);
        }
    }

    /**
     * The bottom-bar share action is logged first. A visible non-article fragment then shares
     * directly; otherwise the presenter's flag is set to match the isQQTopShare AB setting.
     */
    @Override
    public void onShareClick() {
        ((DetailPresenter) getPresenter()).sendAction("detail_share_button", "detail_bottom_bar", null);
        if (contentFragment != null && contentFragment.isVisible() && !(contentFragment instanceof NewArticleDetailFragment)) {
            contentFragment.onShareClick();
        } else {
            if (appInstance.getAbSettings().isQQTopShare()) {
                ((DetailPresenter) getPresenter()).setFlag(true);
            } else {
                ((DetailPresenter) getPresenter()).setFlag(false);
            }
        }
    }

    public void showTitleBarInfo() {
        titleBar.showInfo();
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public PlatformChecker getActivityCompatChecker() {
        return null;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Factory used by createPresenter. Every getPresenter cast in this class relies on the
     * presenter being a DetailPresenter.
     */
    @NonNull
    protected DetailPresenter createDetailPresenter(Context mContext) {
        return new DetailPresenter(mContext);
    }

    @Override
    public String getPageName() {
        return "detail";
    }

    /**
     * 设置分享墙上次分享方式
     *
     * @param actionWay 分享方式
     */
    public void setToolBarAlpha(int actionWay) {
        // Negative share ways are ignored, so only non-negative ways reach the tool bar's saved
        // value.
        if (actionWay < 0) {
            return;
        }
        if (toolBar != null) {
            toolBar.saveRecentShareWay(actionWay);
        }
    }

    /**
     * Fades both bars as the content is swiped. When the container has a non-zero height, bar
     * alpha is 1 minus ten times the offset divided by that height, and never below 0. For
     * example, offset 30 on a 1200 px container gives 1 - 300/1200 = 0.75, and any offset of 120
     * or more gives 0.
     */
    public void updateBarAlpha(int offset, int alpha) {
        int absOffset = Math.abs(offset);
        // Fallback value derived from alpha, kept only when the container is missing or has not
        // been laid out yet.
        float barAlpha = alpha / 255;

        if (contentContainer != null && contentContainer.getHeight() != 0) {
            float dis = absOffset * swipeDistance;
            barAlpha = Math.max(1f - dis / contentContainer.getHeight(), 0f);
        }

        titleBar.setAlpha(barAlpha);
        toolBar.setAlpha(barAlpha);

        // The container background takes the raw alpha argument, separately from the bar alpha
        // computed above.
        ViewUtils.setBackgroundAlpha(contentContainer, alpha);
    }

    /**
     * Over 200 ms the title bar slides up and the tool bar slides down by the offset, while a
     * ValueAnimator from fromAlpha to toAlpha drives a SharedAnimatorListener bound to this
     * activity.
     */
    public void animateBars(int verticalOffset, int fromAlpha, int toAlpha) {
        titleBar.animate().setDuration(200).translationY(-verticalOffset).alpha(toAlpha);
        toolBar.animate().setDuration(200).translationY(verticalOffset).alpha(toAlpha);
        ValueAnimator animator = ValueAnimator.ofInt(fromAlpha, toAlpha);
        animator.setDuration(200)
                .addUpdateListener(new SharedAnimatorListener(this));
        animator.start();
    }

    /**
     * Maps action codes to handlers: 1 is comment, 2 is favor and 3 is unfavor. Any other code is
     * ignored.
     */
    public void sendEventByType(int actionType, String label, JSONObject log_extra) {
        switch (actionType) {
            case 1:
                sendCommentEvent(label, log_extra);
                break;
            case 2:
                sendFavorEvent(label, log_extra);
                break;
            case 3:
                sendUnfavorEvent(label, log_extra);
                break;
        }
    }

    /**
     * Makes the title bar's search icon visible and wires it to the given listener.
     */
    public void setVideoFullscreen2(View.OnClickListener searchClick) {
        titleBar.setSearchIconVisibility(View.VISIBLE);
        titleBar.setSearchClickListener(searchClick);
    }

    /**
     * Only the two picture-group styles change the title bar (style 1 for native, 2 for wap). The
     * tool bar receives every style as given.
     */
    public void applyDetailStyle(DetailStyle type) {
        switch (type) {
            case NATIVE_PICGROUP_STYLE:
                titleBar.setTitleBarStyle(1);
                break;
            case WAP_PICGROUP_STYLE:
                titleBar.setTitleBarStyle(2);
                break;
            default:
                break;
        }
        toolBar.setToolBarStyle(type);
    }

    @Override
    public void setVideoFullscreen(IVideoFullscreen videoFullscreen) {
        // Forwarded only to a visible fragment; otherwise the fullscreen handler is dropped.
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.setVideoFullscreen(videoFullscreen);
        }
    }

    @Override
    public void setDiggState(DiggState mDiggState) {
        if (contentFragment != null && contentFragment.isVisible()) {
            contentFragment.setDiggState(mDiggState);
        }
    }

    /**
     * The presenter's exitActivity runs for every label. The label is passed to onEventNoop only
     * when the item is neither a picture group nor a video.
     */
    public void sendPageEvent(String label) {
        if (!isPicGroup() && !isVideo()) {
            onEventNoop(label);
        }
        ((DetailPresenter) getPresenter()).exitActivity();
    }

    /**
     * Stores the show flag for showPgcInfo and showPgcLayout. When the flag is set, the pgc layout
     * is made INVISIBLE so it keeps its space until it is revealed; otherwise it is reset. Name
     * and avatar are always applied, but the click listener is attached only when both top-share
     * AB settings are off.
     */
    public void setPgcInfo(String pgcName, Uri pgcAvatar, View.OnClickListener onClickListener, boolean show) {
        pgcShown = show;
        if (show) {
            titleBar.setPgcLayoutVisibility(View.INVISIBLE);
        } else {
            titleBar.resetPgcLayout();
        }
        titleBar.setPgcName(pgcName);
        titleBar.setPgcAvatar(pgcAvatar);
        if (!appInstance.getAbSettings().isQQTopShare() && !appInstance.getAbSettings().isTopShare())
            titleBar.setPgcClickListener(onClickListener);
    }

    /**
     * 根据加载状态显示错误视图或详情内容
     *
     * @param delayRetry 是否跳过加载状态检查
     */
    @Override
    public void showContent(boolean delayRetry) {
        // Returning here keeps fragment transactions and view changes off an activity that is
        // finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // needReload is true only when delayRetry is false and the presenter lacks the article,
        // the detail model, or non-empty model content. For example, a loaded article with empty
        // content shows the error view, while delayRetry set to true always goes on to show
        // content.
        boolean needReload;
        if (!delayRetry && !(((DetailPresenter) getPresenter()).getArticle() != null && ((DetailPresenter) getPresenter()).getDetailModel() != null
                && !TextUtils.isEmpty(((DetailPresenter) getPresenter()).getDetailModel().content))) {
            needReload = true;
        } else {
            needReload = false;
        }
        if (needReload) {
            // The error view is told whether the item is a picture group; wap picture groups count
            // as picture groups here.
            getErrorView().showError(isPicGroup());
        } else {
            getErrorView().hide();
            setTitleBarTransparent(true);
            Fragment articleDetailFragment;
            // Fragment choice goes in this order: video first, then plain articles and wap picture
            // groups, and last native picture groups.
            if (isVideo()) {
                articleDetailFragment = new VideoDetailFragment();
                // Video detail hides the tool bar through barHelper.
                setToolBarVisibleFlag(false);
            } else if (!isPicGroup() || isPicGroupWap()) {
                ((DetailPresenter) getPresenter()).rewriteArticleUrl();
                // Reuses the article fragment committed early by initFragment. It becomes
                // contentFragment and is told the detail has loaded. The method returns before
                // updateStatusBar and the transaction below run.
                Fragment fragment = getSupportFragmentManager().findFragmentById(AppResources.id.detail_fragment_container);
                if (fragment instanceof NewArticleDetailFragment) {
                    contentFragment = (DetailContentFragment) fragment;
                    ((NewArticleDetailFragment) fragment).onDetailLoaded();
                    return;
                } else {
                    articleDetailFragment = new NewArticleDetailFragment();
                }
            } else {
                // Native picture groups get an opaque black container. The swipe overlay gets
                // fresh match-parent params with no rules, so it spans the whole root beneath the
                // bars; showDeleteView adds the ABOVE and BELOW rules back for this type.
                contentContainer.setBackgroundColor(0xFF000000);
                articleDetailFragment = new PicGroupDetailFragment();
                ((FrameLayout) findViewById(AppResources.id.swipe_overlay_layout)).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ((RelativeLayout) findViewById(AppResources.id.detail_root)).requestLayout();
                if (isNativePicGroup()) {
                    applyDetailStyle(DetailStyle.NATIVE_PICGROUP_STYLE);
                } else {
                    applyDetailStyle(DetailStyle.WAP_PICGROUP_STYLE);
                }
                // The cast requires PicGroupDetailFragment to implement OnUserAvatarClickListener;
                // avatar clicks on the title bar are delivered to it.
                titleBar.setOnUserAvatarClickListener((DetailTitleBar.OnUserAvatarClickListener) articleDetailFragment);
            }
            updateStatusBar();
            /**
             * Fragment和Activity互传数据
             */
            Intent intent = getIntent();
            // As in initFragment, the presenter and the new fragment receive the same intent
            // extras.
            if (intent != null) {
                ((DetailPresenter) getPresenter()).putIntentExtras(intent);
                articleDetailFragment.setArguments(intent.getExtras());
            }
            // contentFragment is set before the commit runs. Handlers still treat it as absent
            // until it is attached, because they check isVisible.
            contentFragment = (DetailContentFragment) articleDetailFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(AppResources.id.detail_fragment_container, articleDetailFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isItemDigged(Article item) {
        // Without a visible fragment the item is reported as not digged.
        if (contentFragment != null && contentFragment.isVisible()) {
            return contentFragment.isItemDigged(item);
        }
        return false;
    }

    @Override
    public boolean isItemFavored(Article item, int categoryId) {
        if (contentFragment != null && contentFragment.isVisible()) {
            return contentFragment.isItemFavored(item, categoryId);
        }
        return false;
    }

    @Override
    public void refreshShareState() {
        // Shows the error view, passing true only for native picture groups; showContent passes
        // isPicGroup, which is true for wap picture groups too.
        getErrorView().showError(isPicGroup() && !isPicGroupWap());
    }

    public void setTitleBarColor(int color) {
        toolBar.setBarColor(color);
    }

    /**
     * Switches the screen to the deleted-item state: the delete view is shown, the title bar gets
     * style 3, and the tool bar is forced visible with an opaque title bar. Then the container's
     * fragment is removed and contentFragment cleared, so later handlers take the presenter paths.
     * Last, the article is passed to the presenter.
     */
    @Override
    public void showDeleteView(Article deleteArticle) {
        deleteView.setVisibility(View.VISIBLE);
        titleBar.setTitleBarStyle(3);
        titleBar.onItemDeleted();
        setToolBarVisibleFlag(true);
        setTitleBarTransparent(false);
        // For native picture groups, showContent stretched the overlay to the full root. These
        // rules place it between the title bar and the tool bar again.
        if (isPicGroup() && !isPicGroupWap()) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) ((FrameLayout) findViewById(AppResources.id.swipe_overlay_layout)).getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, AppResources.id.detail_tool_bar);
            params.addRule(RelativeLayout.BELOW, AppResources.id.detail_title_bar);
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(AppResources.id.detail_fragment_container);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
        contentFragment = null;
        ((DetailPresenter) getPresenter()).onArticleSelected(deleteArticle);
    }

    public void setInfoTitle(String title) {
        titleBar.setInfoTitle(title);
    }

    public void setInfoTitleBarVisible(boolean visible) {
        titleBar.setInfoTitleBarVisibility(visible);
    }

    @Override
    protected void bindViews() {
        // initViews and the other handlers use these fields directly, so every id must exist in
        // the new_detail_activity layout.
        contentContainer = (ViewGroup) findViewById(AppResources.id.detail_root);
        titleBar = (DetailTitleBar) findViewById(AppResources.id.detail_title_bar);
        toolBar = (DetailToolBar) findViewById(AppResources.id.detail_tool_bar);
        deleteView = (DeleteView) findViewById(AppResources.id.delete_view);
        errorViewStub = (ViewStub) findViewById(AppResources.id.error_view_stub);
        swipeOverlayLayout = (SwipeOverlayFrameLayout) findViewById(AppResources.id.swipe_overlay_layout);
        swipeBackLayout = (SwipeBackLayout) findViewById(AppResources.id.swipe_back_layout);
    }

    @Override
    public void breakInit() {
        super.breakInit();
    }

    /**
     * 获取当前显示的Article
     */
    @Override
    public com.ss.android.model.Article getCurrentItem() {

        // Falls back to the presenter's article when no fragment is visible, so the result can
        // still be null if nothing has loaded.
        if (contentFragment != null && contentFragment.isVisible()) {
            return contentFragment.getCurrentItem();
        }
        return this.getArticleInfo();
    }

    public void setUserAvatar(String url) {
        titleBar.setUserAvatar(url);
    }

    @Override
    public void setFavorSelected(boolean selected) {
        toolBar.setFavorIconSelected(selected);

    }

    @Override
    @NonNull
    protected Presenter createPresenter(Context context) {
        return createDetailPresenter(context);
    }

    @Override
    public long getCurrentGroupId() {
        // A group id of 0 means no fragment is visible.
        if (contentFragment != null && contentFragment.isVisible()) {
            return contentFragment.getCurrentGroupId();
        }
        return 0;
    }

    public void setPictureTitle(String pictureTitle) {
        if (titleBar != null) {
            titleBar.setPictureTitleText(pictureTitle);
        }
    }

    public void setWriteCommentEnabled2(boolean isWriteCommentEnabled) {
        toolBar.setWriteCommentEnabled(isWriteCommentEnabled);
    }

    @Override
    public int getCommentCount() {
        if (contentFragment != null && contentFragment.isVisible()) {
            return contentFragment.getCommentCount();
        }
        // Without a visible fragment, the article's own comment count is used, or 0 when there is
        // no article.
        return (getArticleInfo() == null) ? 0 : getArticleInfo().getCommentCount();
    }

    public void setMoreButtonVisible(boolean visibility) {
        titleBar.setMoreBtnVisibility(visibility);
    }

    @Override
    public int getDiggCount() {
        // Reports 0 digs when no fragment is visible.
        if (contentFragment != null && contentFragment.isVisible()) {
            return contentFragment.getDiggCount();
        }
        return 0;
    }

    public void setBarVisibleFlag(boolean flag) {
        // barHelper is created in initViews, so this and the other bar helpers fail if called
        // earlier.
        barHelper.setBarVisible(flag);
    }

    @Override
    public void finish() {
        // The exit animation is overridden right after super.finish so it applies to this closing
        // transition.
        super.finish();
        if (animationOverridden) {
            overridePendingTransition(0, AppResources.anim.detail_exit);
        }
    }

    @Override
    public long getItemId() {
        // Reports item id 0 when no fragment is visible.
        if (contentFragment != null && contentFragment.isVisible()) {
            return contentFragment.getItemId();
        }
        return 0;
    }

    public void setShareButtonState(boolean enabled) {
        // With either top-share AB setting on, the title bar's share stays disabled whatever value
        // is passed in.
        if (AppContext.getInstance().getAbSettings().isTopShare()
                || AppContext.getInstance().getAbSettings().isQQTopShare()) {
            titleBar.setShareEnabled(false);
        } else {
            titleBar.setShareEnabled(enabled);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        // This layout must provide every id that bindViews and showContent look up.
        return AppResources.layout.new_detail_activity;
    }

    @Override
    public int getShareCount() {
        // Reports 0 shares when no fragment is visible.
        if (contentFragment != null && contentFragment.isVisible()) {
            return contentFragment.getShareCount();
        }
        return 0;
    }

    public void setToolBarVisibleFlag(boolean flag) {
        barHelper.setToolBarVisible(flag);
    }

    @Override
    public void refreshDetail() {
        // Despite the name, it only shows the error view.
        getErrorView().show();
    }

    public void setTitleBarTransparent(boolean transparent) {
        barHelper.setTitleBarTransparent(transparent);
    }

    @Override
    protected void initActions() {
        // Swipes on the overlay go to a SwipeListener bound to this activity.
        swipeOverlayLayout.setOnSwipeListener(new SwipeListener(this));
    }

    @Override
    protected void initData() {
        // appInstance is set here and read by initViews, onShareClick, setPgcInfo and
        // setToolBarFavorState, so those depend on initData having run first.
        appInstance = AppContext.getInstance();
        ((DetailPresenter) getPresenter()).clearActions();
    }

    @Override
    protected void initViews() {
        // Applies the night-mode background, registers this activity for bar clicks, hides the
        // delete view and builds barHelper from the presenter and both bars.
        boolean isNightMode = appInstance.isNightModeEnabled();
        contentContainer.setBackgroundResource(NightModeResources.getResId(AppResources.color.detail_background, isNightMode));
        titleBar.setOnChildViewClickCallback(this);
        toolBar.setOnChildViewClickCallback(this);
        deleteView.setVisibility(View.GONE);
        barHelper = new DetailBarHelper((DetailPresenter) getPresenter(), titleBar, toolBar);

        // Native picture groups replace the background and bar styles, and only they may enable
        // swipe-back, following the AB setting. All other types turn swipe-back off.
        if (isPicGroup() && !isPicGroupWap()) {
            contentContainer.setBackgroundResource(AppResources.color.picgroup_background);
            if (isNativePicGroup()) {
                titleBar.setTitleBarStyle(1);
                toolBar.setToolBarStyle(DetailStyle.NATIVE_PICGROUP_STYLE);
            } else {
                titleBar.setTitleBarStyle(2);
                toolBar.setToolBarStyle(DetailStyle.WAP_PICGROUP_STYLE);
            }
            swipeBackLayout.setEnabled(appInstance.getAbSettings().isSwipeBackEnabled());
        } else {
            swipeBackLayout.setEnabled(false);
        }

        // Without an article, the more button is hidden and the title bar is made opaque.
        if (getArticleInfo() != null) {
            setUserAvatar(getArticleInfo().userAvatarUrl);
        } else {
            setMoreButtonVisible(false);
            setTitleBarTransparent(false);
        }
        refreshTitleBar();
        // When the bottom-share AB setting is on, the presenter gets a BottomShareListener bound
        // to this activity.
        if (AppContext.getInstance().getAbSettings().isBottomShare()) {
            ((DetailPresenter) getPresenter()).addExtraListener(new BottomShareListener(this));
        }
    }

    public Article getArticleInfo() {
        return ((DetailPresenter) getPresenter()).getArticle();
    }

    public void setToolBarFavorState(boolean isFavored) {
        boolean isNightMode = appInstance.isNightModeEnabled();
        toolBar.setFavorState(isFavored, isNightMode);
    }

    public DetailParams getDetailPresenterState() {
        return ((DetailPresenter) getPresenter()).getParams();
    }

    public void setToolBarDiggState(boolean digged) {
        toolBar.setDiggState(digged);
    }

    public DetailActionPresenter getDetailStatistics() {
        return ((DetailPresenter) getPresenter()).getCommentInteractor();
    }

    /**
     * Inflates the stub lazily and wires the retry listener. A ViewStub can be inflated only once,
     * and the null check ensures inflate runs a single time.
     */
    public DetailErrorView getErrorView() {
        if (errorView == null) {
            errorView = (DetailErrorView) errorViewStub.inflate();
            errorView.setOnRetryClickListener(new RetryClickListener(this));
        }
        return errorView;
    }

    public ArticleDetailContext getArticleModel() {
        return ((DetailPresenter) getPresenter()).getDetailModel();
    }

    public int getTitleBarHeight() {
        // Returns 0 when the title bar is missing or not VISIBLE, INVISIBLE included, so layouts
        // do not reserve space for a hidden bar.
        if (titleBar == null || titleBar.getVisibility() != View.VISIBLE) {
            return 0;
        }
        return titleBar.getHeight();
    }

    @Override
    public void onAddressEditClicked(View view) {
        // The dialog is built once, with the presenter params from the first click, and then
        // reused.
        if (addressEditDialog == null) {
            this.addressEditDialog = new AddressEditDialog(this, ((DetailPresenter) getPresenter()).getParams());
        }
        addressEditDialog.show();
    }

    /* 返回监听 */
    @Override
    public void onBackPressed() {
        // A present fragment handles back itself. Without one, the activity exits through
        // sendPageEvent with the page_close_key label.
        if (contentFragment != null) {
            contentFragment.handleBackPressed();
        } else {
            sendPageEvent("page_close_key");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to come before any content is added, so it and the window flags
        // are set before super.onCreate.
        requestDisableOptimizeViewHierarchy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        super.onCreate(savedInstanceState);

        // needPreload is true for plain articles and wap picture groups. A native picture group or
        // a video skips the preload, and the presenter loads at once. App settings can also turn
        // the preload off.
        if (!isFinishing()) {
            boolean needPreload = (!isPicGroup() || isPicGroupWap())
                    && !isVideo();
            if (needPreload && !appInstance.getAppSettings().disableDetailFragmentPreload()) {
                initFragment();
                // After the early fragment commit, loading is handed to delayLoad rather than
                // started here.
                delayLoad(new DelayedLoadTask(this));
            } else {
                ((DetailPresenter) getPresenter()).startLoad();
            }
            // Swipe-back picture groups play detail_enter on entry; finish plays detail_exit to
            // match.
            if (AppContext.getInstance().getAbSettings().isSwipeBackEnabled() && isPicGroup() && !isPicGroupWap()) {
                animationOverridden = true;
                mIsOverrideAnimation = true;// 支持滑动退出
                overridePendingTransition(AppResources.anim.detail_enter, 0);
            }
        }
        // Runs even when the activity is finishing. The activity is then registered with the stack
        // manager as a detail activity.
        updateStatusBar();
        ActivityStackManager.addActivity(ActivityStackManager.Type.DETAIL_ACTIVITY, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (titleBar != null) {
            titleBar.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The title bar listens on the event bus only while the activity is resumed; this pairs
        // with the register call in onResume.
        EventBus.unregister(titleBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar is resumed before it is registered on the event bus.
        titleBar.resume();
        EventBus.register(titleBar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // errorView exists only if getErrorView was ever called.
        if (errorView != null) {
            errorView.stopLoading();
        }
    }

    public int getToolBarHeight() {
        // Returns 0 when the tool bar is missing or not VISIBLE, matching getTitleBarHeight.
        if (toolBar == null || toolBar.getVisibility() != View.VISIBLE
        ) {
            return 0;
        }
        return toolBar.getHeight();
    }

    public int getTitleBarVisibility() {
        return titleBar.getVisibility();
    }

    public int getToolBarVisibility() {
        return toolBar.getVisibility();
    }

    public boolean isToolBarShowing() {
        return toolBar.isShowing();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // contentContainer must already be bound before any launch, because the delayed task is
        // posted through it along with the launched intent.
        super.startActivityForResult(intent, requestCode, options);
        // 延迟1秒处理跳转的Intent
        contentContainer.postDelayed(new DelayedActivityResultTask(this, intent), 1000);
    }

    public void refreshTitleBar() {
        titleBar.refresh();
    }

    public void showPgcLayout() {
        // Like showPgcInfo, this only acts when the last setPgcInfo call had show set to true.
        if (pgcShown) {
            titleBar.showPgcLayout();
        }
    }

    @Override
    public void onPictureDetailShown() {
        toolBar.onPictureDetailShown();
    }

    @Override
    public ArticleActivityHost getActivityCompat() {
        return this;
    }

    @Override
    public DetailContentFragment getContentFragment() {
        return contentFragment;
    }

    @Override
    public String getFavorEventName() {
        // Uses the article label by default, including when no fragment is visible. Visible video
        // and picture-group fragments get their own labels.
        String label = "article_detail_favor";
        if (contentFragment != null && contentFragment.isVisible()) {
            if (contentFragment instanceof NewArticleDetailFragment) {
                label = "article_detail_favor";
            } else if (contentFragment instanceof VideoDetailFragment) {
                label = "video_detail_favor";

            } else if (contentFragment instanceof PicGroupDetailFragment) {
                label = "photo_detail_favor";

            }
        }
        return label;
    }

    @Override
    public ArticleInfo getArticleInfoOrNull() {
        return null;
    }
}
