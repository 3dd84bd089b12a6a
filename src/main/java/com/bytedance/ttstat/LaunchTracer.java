/*
 * Holds the one splash tracker that these hooks and LaunchMonitor share, and maps each splash
 * event onto it. At most, the activity's simple class name is passed on.
 */
package com.bytedance.ttstat;

import android.app.Activity;

/**
 * Splash-side launch statistics: feeds the splash lifecycle into one SplashStatTracker.
 */
public class LaunchTracer {
    static final SplashStatTracker SPLASH = new SplashStatTracker();

    public static void onSplashCreate(Activity activity) {
        SPLASH.onSplashCreate();
    }

    public static void onSplashResume(Activity activity) {
        SPLASH.onSplashResume();
    }

    public static void onSplashAdShown(Activity activity) {
        SPLASH.onSplashPicShown(activity.getClass().getSimpleName());
    }

    public static void onSplashEnd() {
        SPLASH.onSplashStop("LaunchTracer");
    }
}
