/*
 * Passes video controller splash events on to SplashAdActivity, as BaseSplashVideoListener does
 * for BaseSplashActivity, except that completion, errors and timeouts end in
 * scheduleDefaultFinish. It writes the activity's videoReleaseBlocked and stopReason fields.
 */
package com.ss.android.article.base.feature.splash;

import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.splashad.model.AdInfo;
import com.ss.android.splashad.video.VideoInfo;

class SplashAdVideoListener implements IVideoController.ISplashAdListener {

    final SplashAdActivity activity;
    final VideoInfo videoAd;
    final AdInfo adInfo;

    SplashAdVideoListener(SplashAdActivity activity, VideoInfo videoAd, AdInfo adInfo) {
        this.activity = activity;
        this.videoAd = videoAd;
        this.adInfo = adInfo;
    }

    /**
     * Sets videoReleaseBlocked before scheduling the finish; show tracking URLs are sent only on
     * completion.
     */
    @Override
    public void onComplete(long viewDuration, int playDuration) {
        this.activity.videoReleaseBlocked = true;
        ApkInstallUtils.sendTrackUrls(this.videoAd.showTrackUrls, NewMediaApp.getAppId());
        this.activity.scheduleDefaultFinish();
    }

    @Override
    public void onError(long viewDuration, int playDuration) {
        this.activity.scheduleDefaultFinish();
    }

    @Override
    public void onSkip(long viewDuration, int playDuration) {
        this.activity.stopReason = 2;
        this.activity.onAdSkipped(this.adInfo);
    }

    @Override
    public void onTimeOut() {
        this.activity.scheduleDefaultFinish();
    }

    /**
     * A video click goes to onBannerAdClicked rather than onAdClicked, after the click tracking
     * URLs are sent.
     */
    @Override
    public void onVideoClick(long viewDuration, int playDuration) {
        ApkInstallUtils.sendTrackUrls(this.videoAd.clickTrackUrls, NewMediaApp.getAppId());
        this.activity.onBannerAdClicked(this.adInfo, true);
    }
}
