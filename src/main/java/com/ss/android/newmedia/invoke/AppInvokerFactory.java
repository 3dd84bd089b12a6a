package com.ss.android.newmedia.invoke;

import android.util.SparseArray;

/**
 * The app invokers by the ids the settings name (AppContext.getAppInvokerIds). An id without an
 * invoker gives null, and the address goes to the browser.
 */
public class AppInvokerFactory {
    private static final SparseArray<AppInvoker> INVOKERS = new SparseArray<>();

    public static AppInvoker get(int id) {
        return INVOKERS.get(id);
    }
}
