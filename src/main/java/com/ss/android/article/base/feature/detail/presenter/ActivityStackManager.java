package com.ss.android.article.base.feature.detail.presenter;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the open screens of each kind, oldest first (weakly, so a closed screen drops out), so that
 * too many stacked detail screens can be closed from the oldest.
 */
public class ActivityStackManager {
    public enum Type {
        DETAIL_ACTIVITY
    }

    /** How many screens of one kind may stay open; the oldest beyond it is finished. */
    static final int MAX_COUNT = 10;

    private static final Map<Type, List<WeakReference<Activity>>> STACKS = new EnumMap<>(Type.class);

    public static synchronized void addActivity(Type type, Activity activity) {
        List<WeakReference<Activity>> stack = STACKS.get(type);
        if (stack == null) {
            stack = new ArrayList<>();
            STACKS.put(type, stack);
        }
        for (Iterator<WeakReference<Activity>> it = stack.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing() || a == activity) {
                it.remove();
            }
        }
        stack.add(new WeakReference<>(activity));
        while (stack.size() > MAX_COUNT) {
            Activity oldest = stack.remove(0).get();
            if (oldest != null) {
                oldest.finish();
            }
        }
    }
}
