package com.ss.android.article.base.feature.detail2.view;

import android.content.Intent;

import com.ss.android.article.base.feature.detail2.presenter.DetailPresenter;

/** Runs a while after the screen started another: closes it when that was the ad's own app screen. */
class DelayedActivityResultTask implements Runnable {
    final NewDetailActivity activity;
    final Intent intent;

    DelayedActivityResultTask(NewDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ((DetailPresenter) activity.getPresenter()).finishIfAdsApp(intent);
        }
    }
}
