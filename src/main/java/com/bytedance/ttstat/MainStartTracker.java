/*
 * Times the main screen's onCreate and onResume. Each start method stamps the current time into
 * its own field, and the matching end method reports the time elapsed since that stamp, so every
 * start call must come before its end.
 */
package com.bytedance.ttstat;

import android.content.Context;

/**
 * Times the main screen's onCreate and onResume.
 */
class MainStartTracker {
    private static MainStartTracker sInstance;

    private long mainOnCreateTime;
    private long mainOnResumeTime;

    /**
     * Lazily creates the single shared tracker; the context is not read, and synchronization keeps
     * two first calls from making two trackers.
     */
    static synchronized MainStartTracker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MainStartTracker();
        }
        return sInstance;
    }

    long getMainOnCreateTime() {
        return mainOnCreateTime;
    }

    void onCreateStart() {
        mainOnCreateTime = System.currentTimeMillis();
    }

    void onCreateEnd() {
        StatReporter.report("mainOnCreate", System.currentTimeMillis() - mainOnCreateTime);
    }

    void onResumeStart() {
        mainOnResumeTime = System.currentTimeMillis();
    }

    void onResumeEnd() {
        StatReporter.report("mainOnResume", System.currentTimeMillis() - mainOnResumeTime);
    }
}
