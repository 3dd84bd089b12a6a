/*
 * Treats a click on its view as a skip, calling SplashAdActivity.onAdSkipped with its ad without
 * setting stopReason as SplashAdSkipListener does.
 */
package com.ss.android.article.base.feature.splash;

import android.view.View;

import com.ss.android.splashad.model.AdInfo;

class SplashAdDetailClickListener implements View.OnClickListener {
    final SplashAdActivity activity;
    final AdInfo adInfo;

    SplashAdDetailClickListener(SplashAdActivity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        this.activity.onAdSkipped(this.adInfo);
    }
}
