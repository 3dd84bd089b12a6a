package com.ss.android.splashad;

import android.content.Context;
import android.widget.ImageView;

import com.ss.android.splashad.model.AdInfo;
import com.ss.android.splashad.model.SplashVideoInfo;

import pl.droidsonroids.gif.h;

/**
 * Splash ads of the splash ad screen. Ads are not served in this build: no splash ad is ever
 * ready, so the screen closes at once.
 */
public class SplashAdManager {

    /** A splash ad with its video as the splash ad screen plays it. */
    public static class SplashAd extends AdInfo {
        public SplashVideoInfo videoInfo;
    }

    private static SplashAdManager sInstance;

    public static synchronized SplashAdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SplashAdManager();
        }
        return sInstance;
    }

    public boolean isImageSplashReady(boolean checkTime) {
        return false;
    }

    public boolean isVideoSplashReady(boolean checkTime) {
        return false;
    }

    public boolean isVideoSupported() {
        return false;
    }

    public SplashAd getSplashAd() {
        return null;
    }

    public int getBottomBannerHeight() {
        return 0;
    }

    /** Shows the ad's image; there is none to show. */
    public boolean showSplashImage(Context context, SplashAd ad, ImageView image, ImageView logo,
                                   h gifListener, Boolean[] abort) {
        return false;
    }
}
