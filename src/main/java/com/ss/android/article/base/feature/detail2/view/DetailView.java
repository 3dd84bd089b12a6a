package com.ss.android.article.base.feature.detail2.view;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail2.DetailHost;
import com.ss.android.article.base.feature.model.Article;

/**
 * The detail screen as its presenters drive it: the load's outcome (content shown, error or
 * loading state), the deleted state, the current page's counts, favor state, and the activity calls
 * the presenters make. The load steps map onto the screen's own: a finished load shows the content
 * (a failed one the error view through showContent's own check), loading and no network show the
 * error view's loading and error states.
 */
public interface DetailView extends MvpView, DetailHost {
    void showContent(boolean delayRetry);

    void refreshDetail();

    void refreshShareState();

    void showDeleteView(Article deleteArticle);

    boolean isItemDigged(Article item);

    boolean isItemFavored(Article item, int categoryId);

    com.ss.android.model.Article getCurrentItem();

    long getCurrentGroupId();

    long getItemId();

    int getCommentCount();

    int getDiggCount();

    int getShareCount();

    void setFavorSelected(boolean selected);

    ArticleInfo getArticleInfoOrNull();

    void breakInit();

    void finish();

    boolean isTaskRoot();

    String getPackageName();

    void startActivity(Intent intent);

    void setResult(int resultCode, Intent data);

    default void onLoadFinished(boolean success) {
        showContent(success);
    }

    default void onArticleLoaded(Article article) {
        showContent(false);
    }

    default void showLoading() {
        refreshDetail();
    }

    default void showNoNetwork() {
        refreshShareState();
    }

    default Activity getHostActivity() {
        return getActivityContext();
    }

    default Activity getSsoHost() {
        return getActivityContext();
    }

    default String getLoginSource() {
        return "detail";
    }

    default void onLoginDialogShown() {
    }

    /** 0 for an article page; other page kinds give their own. */
    default int getDetailType() {
        return 0;
    }
}
