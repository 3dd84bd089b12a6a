/*
 * Sends a click on a SplashAdActivity ad to onAdClicked with false as the second argument,
 * matching SplashAdBannerClickListener, and keeps no state beyond the activity and ad.
 */
package com.ss.android.article.base.feature.splash;

import android.view.View;

import com.ss.android.splashad.model.AdInfo;

class SplashAdClickListener implements View.OnClickListener {
    final SplashAdActivity activity;
    final AdInfo adInfo;

    SplashAdClickListener(SplashAdActivity activity, AdInfo adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        this.activity.onAdClicked(this.adInfo, false);
    }
}
