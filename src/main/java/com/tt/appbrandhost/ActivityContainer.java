/*
 * Keeps a process-wide registry of activities held as weak references, so being listed does not
 * stop an activity from being garbage collected. addActivity skips an activity that is already
 * present by identity, and removeActivity drops its entry. getActivitys hands out the live list
 * itself, which AppbrandHostService walks to finish every listed activity.
 */
package com.tt.appbrandhost;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 容器
 */
public class ActivityContainer {

    /**
     * Lazy holder: the single instance is created when getInst first touches Holder, through JVM
     * class initialization.
     */
    static class Holder {
        static ActivityContainer sInst = new ActivityContainer();
    }

    private List<WeakReference<Activity>> activitys = new ArrayList<>();

    private ActivityContainer() {
    }

    public static ActivityContainer getInst() {
        return Holder.sInst;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {

            // Entries are compared by reference identity; a cleared reference yields null and
            // never matches, so it cannot stop the activity from being added.
            boolean exit = false;
            for (WeakReference<Activity> reference : activitys) {
                Activity aT = reference.get();
                if (aT != null && aT == activity) {
                    exit = true;
                    break;
                }
            }

            if (!exit) {
                activitys.add(new WeakReference<Activity>(activity));
            }

        }
    }

    /**
     * Returns the backing list, not a copy, so callers see later adds and removes.
     */
    public List<WeakReference<Activity>> getActivitys() {
        return activitys;
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Only the first matching entry is removed, and addActivity keeps at most one entry
            // per instance.
            WeakReference<Activity> needRemove = null;
            for (WeakReference<Activity> reference : activitys) {
                Activity aT = reference.get();
                if (aT != null) {
                    if (aT == activity) {
                        needRemove = reference;
                        break;
                    }

                }
            }

            if (needRemove != null) {
                activitys.remove(needRemove);
            }
        }
    }

}
