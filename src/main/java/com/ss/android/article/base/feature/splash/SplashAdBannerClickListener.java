/*
 * Forwards a banner click on a SplashAdActivity ad to onAdClicked with false as the second
 * argument, the same call SplashAdClickListener makes.
 */
package com.ss.android.article.base.feature.splash;

import android.view.View;

import com.ss.android.splashad.model.AdInfo;

class SplashAdBannerClickListener implements View.OnClickListener {

    final SplashAdActivity activity;
    final AdInfo adInfo;

    SplashAdBannerClickListener(SplashAdActivity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        this.activity.onAdClicked(this.adInfo, false);
    }
}
