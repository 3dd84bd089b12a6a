/*
 * Casts the screen's presenter to DetailPresenter on every tap and asks it to reload, so the
 * screen's presenter must be a DetailPresenter.
 */
package com.ss.android.article.base.feature.detail2.view;

import android.view.View;

import com.ss.android.article.base.feature.detail2.presenter.DetailPresenter;

/** The error view's retry: loads the article again. */
class RetryClickListener implements View.OnClickListener {
    final NewDetailActivity activity;

    RetryClickListener(NewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((DetailPresenter) activity.getPresenter()).reloadData();
    }
}
