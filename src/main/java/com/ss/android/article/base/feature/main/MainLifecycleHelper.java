package com.ss.android.article.base.feature.main;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Marks the main screen as running between start and stop. Only the activity that started it can
 * stop it, and release drops the reference once the screen is destroyed.
 */
public class MainLifecycleHelper {

    private static WeakReference<Activity> runningMain;
    private Activity activity;

    public MainLifecycleHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (activity != null) {
            runningMain = new WeakReference<>(activity);
        }
    }

    public void stop() {
        if (runningMain != null && runningMain.get() == activity) {
            runningMain = null;
        }
    }

    public void release() {
        stop();
        activity = null;
    }
}
