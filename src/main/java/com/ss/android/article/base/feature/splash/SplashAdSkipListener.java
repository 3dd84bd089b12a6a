/*
 * Handles the skip control of a SplashAdActivity ad, setting stopReason to 2 before onAdSkipped so
 * the reason is already set when the activity handles the skip.
 */
package com.ss.android.article.base.feature.splash;

import android.view.View;

import com.ss.android.splashad.model.AdInfo;

class SplashAdSkipListener implements View.OnClickListener {

    final SplashAdActivity activity;
    final AdInfo adInfo;

    SplashAdSkipListener(SplashAdActivity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View view) {
        this.activity.stopReason = 2;
        this.activity.onAdSkipped(this.adInfo);
    }
}
