/*
 * Handles a click on the banner under a type 3 video splash ad by sending the video's click
 * tracking URLs and then reporting the click to BaseSplashActivity.
 */
package com.ss.android.article.base.feature.splash;

import android.view.View;

import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.splashad.model.AdInfo;
import com.ss.android.splashad.video.VideoInfo;

class BaseSplashBannerClickListener implements View.OnClickListener {

    final BaseSplashActivity activity;
    final VideoInfo videoAd;
    final AdInfo adInfo;

    BaseSplashBannerClickListener(BaseSplashActivity activity, VideoInfo videoAd, AdInfo adInfo) {
        this.activity = activity;
        this.videoAd = videoAd;
        this.adInfo = adInfo;
    }

    /**
     * Passes false, so the activity logs the label "banner_click" instead of "click".
     */
    @Override
    public void onClick(View v) {
        ApkInstallUtils.sendTrackUrls(this.videoAd.clickTrackUrls, NewMediaApp.getAppId());
        this.activity.onSplashAdClick(this.adInfo, false);
    }
}
