/*
 * Skip button handler set by BaseSplashActivity.showSplashAd for type 3 video ads; it records
 * release reason 2 before calling onAdSkipped, the same value BaseSplashVideoListener.onSkip sets.
 */
package com.ss.android.article.base.feature.splash;

import android.view.View;

import com.ss.android.splashad.model.AdInfo;

class SplashSkipClickListener implements View.OnClickListener{

    final BaseSplashActivity activity;
    final AdInfo adInfo;

    SplashSkipClickListener(BaseSplashActivity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        this.activity.releaseReason = 2;
        this.activity.onAdSkipped(this.adInfo);
    }
}
