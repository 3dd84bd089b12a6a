/*
 * Receives an item id from the share panel and asks the presenter to open the source page, passing
 * the detail model's source label, or null when there is no detail model.
 */
package com.ss.android.article.base.feature.detail2.action;

import com.ss.android.article.base.feature.share.ShareHelper;

class RelatedItemListener implements ShareHelper.ItemIdCallback {

    final DetailActionPresenter presenter;

    RelatedItemListener(DetailActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemId(long itemId) {
        if (presenter.hasMvpView()) {
            String label = presenter.detailParams.detailModel != null ?
                    presenter.detailParams.detailModel.sourceLabel : null;
            presenter.openSourcePage(itemId, label);
        }
    }
}
