package com.ss.android.article.base.feature.splash;

import android.view.View;

import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.splashad.model.AdInfo;
import com.ss.android.splashad.model.SplashVideoInfo;

/**
 * A tap on the banner under a video ad: the click tracking URLs are sent, then the ad's action
 * runs.
 */
class SplashVideoBannerClickListener implements View.OnClickListener {
    final SplashAdActivity activity;
    final SplashVideoInfo videoAd;
    final AdInfo adInfo;

    SplashVideoBannerClickListener(SplashAdActivity activity, SplashVideoInfo videoAd, AdInfo adInfo) {
        this.activity = activity;
        this.videoAd = videoAd;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v) {
        ApkInstallUtils.sendTrackUrls(videoAd.clickTrackUrls, NewMediaApp.getAppId());
        activity.onBannerAdClicked(adInfo, false);
    }
}
