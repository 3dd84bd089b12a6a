package com.ss.android.article.base.utils;

import android.os.SystemClock;
import android.support.v4.util.SparseArrayCompat;

/**
 * Times launch events by id (10000 the whole launch, 10001 the application, 10005 the main
 * screen): each has a start, a finish and the span between them.
 */
public class LaunchMonitor {

    public static class Item {
        public long startTime;
        public long duration;
    }

    private static final SparseArrayCompat<Item> ITEMS = new SparseArrayCompat<>();
    private static final long PROCESS_START = SystemClock.elapsedRealtime();

    private static synchronized Item item(int id) {
        Item item = ITEMS.get(id);
        if (item == null) {
            item = new Item();
            ITEMS.put(id, item);
        }
        return item;
    }

    /** Starts an event now. */
    public static synchronized void start(int id) {
        item(id).startTime = SystemClock.elapsedRealtime();
    }

    /** Starts an event at process start. */
    public static synchronized void trackEvent(int id) {
        item(id).startTime = PROCESS_START;
    }

    public static synchronized void finishEvent(int id) {
        Item item = item(id);
        item.duration = SystemClock.elapsedRealtime() - item.startTime;
    }

    public static void record(int id) {
        finishEvent(id);
    }

    /** The start-up load of the application begins. */
    public static void onAsyncLoadStart() {
        start(10004);
    }

    public static synchronized SparseArrayCompat<Item> getItems(int id) {
        return ITEMS.clone();
    }
}
