package com.ss.android.article.base.feature.detail2.view;

import com.ss.android.article.base.feature.detail2.action.DetailActionPresenter;

/** Keeps the share way the reader picked on the share panel as the bottom bar's share button. */
class BottomShareListener implements DetailActionPresenter.ActionListener {
    final NewDetailActivity activity;

    BottomShareListener(NewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action) {
        activity.setToolBarAlpha(action);
    }
}
