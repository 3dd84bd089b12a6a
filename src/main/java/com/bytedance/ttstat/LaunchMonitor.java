/*
 * Forwards splash and main screen lifecycle callbacks to the launch trackers. Splash events go to
 * the single SplashStatTracker held in LaunchTracer.SPLASH, and main screen events go to the
 * shared MainStartTracker. No state is kept here, and each static hook is meant to be called from
 * the matching point of an activity's lifecycle.
 */
package com.bytedance.ttstat;

import android.app.Activity;

/**
 * Lifecycle hooks of the splash and main screens for the launch statistics.
 */
public class LaunchMonitor {

    public static void onSplashCreate(Activity activity) {
        LaunchTracer.onSplashCreate(activity);
    }

    public static void onSplashCreateStart(Activity activity) {
        // Same forwarding as onSplashCreate, so either hook leads to one tracker call.
        LaunchTracer.onSplashCreate(activity);
    }

    public static void onSplashCreateEnd(Activity activity) {
        LaunchTracer.SPLASH.markCreateTime();
    }

    public static void onSplashResumeStart(Activity activity) {
        LaunchTracer.SPLASH.onSplashResumeStart();
    }

    public static void onSplashResumeEnd(Activity activity) {
        LaunchTracer.SPLASH.onSplashPause();
    }

    public static void onSplashShow(Activity activity) {
        // Only the activity's simple class name reaches the tracker, not the activity itself.
        LaunchTracer.SPLASH.onSplashPicShownAgain(activity.getClass().getSimpleName());
    }

    public static void onSplashStop(Activity activity) {
        // The resume duration is reported to the shared tracker first, and only then is the stop
        // recorded.
        LaunchTracer.SPLASH.reportResumeDuration();
        LaunchTracer.SPLASH.onSplashStop(activity.getClass().getSimpleName());
    }

    public static void onMainCreateStart(Activity activity) {
        MainStartTracker.getInstance(activity).onCreateStart();
    }

    public static void onMainCreateEnd(Activity activity) {
        MainStartTracker.getInstance(activity).onCreateEnd();
    }

    public static void onMainResumeStart(Activity activity) {
        MainStartTracker.getInstance(activity).onResumeStart();
    }

    public static void onMainResumeEnd(Activity activity) {
        MainStartTracker.getInstance(activity).onResumeEnd();
    }

    public static void onMainResume(Activity activity) {
        // Uses the same resume-duration report as onSplashStop, so it can also be reached from the
        // main screen's side.
        LaunchTracer.SPLASH.reportResumeDuration();
    }
}
