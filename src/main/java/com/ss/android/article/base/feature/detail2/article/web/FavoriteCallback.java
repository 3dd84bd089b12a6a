/*
 * Relays the outcome of DetailDataManager.loadData to the view's showFavorResult as the ActionInfo
 * and its Boolean result. A result that arrives while no view is attached is dropped.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import com.ss.android.article.base.feature.detail.presenter.ActionInfo;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;

class FavoriteCallback implements DetailDataManager.DataCallback<ActionInfo, Boolean> {

    final ArticleDetailPresenter presenter;

    FavoriteCallback(ArticleDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ActionInfo actionInfo, Boolean data) {
        if (presenter.hasMvpView()) {
            presenter.getMvpView().showFavorResult(actionInfo, data);
        }
    }
}
