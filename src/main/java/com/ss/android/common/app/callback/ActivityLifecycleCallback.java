package com.ss.android.common.app.callback;

import android.app.Activity;

/**
 * Told when an activity of the application resumes or pauses.
 */
public interface ActivityLifecycleCallback {
    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
