package com.ss.android.newmedia.transition;

import android.app.Activity;

import com.bytedance.common.utility.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a weak reference to each finished activity, so a debug log can tell which are still held
 * when the next one finishes.
 */
class ActivityLeakWatcher {
    private static final List<WeakReference<Activity>> FINISHED = new ArrayList<>();

    static synchronized void watch(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = FINISHED.iterator(); it.hasNext(); ) {
            Activity held = it.next().get();
            if (held == null) {
                it.remove();
            } else if (Logger.debug()) {
                Logger.d("ActivityLeakWatcher", "still held after finish: " + held);
            }
        }
        FINISHED.add(new WeakReference<>(activity));
    }
}
