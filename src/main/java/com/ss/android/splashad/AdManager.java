/*
 * Singleton for the main splash screen. It reads the status bar height from the platform's
 * dimension resource, and its prepareAd always reports that no ad was prepared.
 */
package com.ss.android.splashad;

import android.content.Context;
import android.content.res.Resources;

import com.ss.android.splashad.model.AdInfo;

/**
 * Splash ads of the main splash screen. Ads are not served in this build: an ad is never
 * prepared.
 */
public class AdManager {
    private static AdManager sInstance;

    private final Context context;

    private AdManager(Context context) {
        // Keeps only the application context, so the singleton does not hold the activity passed
        // to the first getInstance call.
        this.context = context.getApplicationContext();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdManager(context);
        }
        return sInstance;
    }

    public int getStatusBarHeight() {
        Resources res = context.getResources();
        // Looks up the framework's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, and that case yields a height of 0 pixels.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public boolean prepareAd(Context context, AdInfo adInfo, String appId, String channel, Object extra,
                             Object callback) {
        return false;
    }
}
