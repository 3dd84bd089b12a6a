/*
 * Forwards a click on a SplashAdActivity video ad to onAdClicked with true as the second argument,
 * where the image click listeners pass false.
 */
package com.ss.android.article.base.feature.splash;

import android.view.View;

import com.ss.android.splashad.model.AdInfo;

class SplashAdVideoClickListener implements View.OnClickListener {

    final SplashAdActivity activity;
    final AdInfo adInfo;

    SplashAdVideoClickListener(SplashAdActivity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        this.activity.onAdClicked(this.adInfo, true);
    }
}
