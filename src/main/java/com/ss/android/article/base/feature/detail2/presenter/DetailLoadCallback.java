/*
 * Forwards the outcome of an article load to the presenter's view. A valid detail model shows the
 * loaded article, a null or invalid one reports a failed load, and nothing happens when no view is
 * attached.
 */
package com.ss.android.article.base.feature.detail2.presenter;

import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager.DataCallback;
import com.ss.android.article.base.feature.model.Article;

/**
 * 详情页加载回调。直接操作视图
 */
class DetailLoadCallback implements DataCallback<Article, ArticleDetailContext> {
    /**
     * The view is looked up through the presenter only when a load ends, not when this callback is
     * created.
     */
    final DetailPresenter presenter;

    DetailLoadCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(Article item, ArticleDetailContext detailModel) {
        if (detailModel != null && detailModel.valid) {
            // 请求文章成功
            if (presenter.hasMvpView()) {
                presenter.getMvpView().onArticleLoaded(item);
            }
        } else {
            // 请求文章失败
            if (presenter.hasMvpView()) {
                presenter.getMvpView().onLoadFinished(false);
            }
        }
    }
}
