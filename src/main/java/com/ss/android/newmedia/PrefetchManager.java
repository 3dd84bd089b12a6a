package com.ss.android.newmedia;

/**
 * Fetches on Wi-Fi, once the feed has shown, what the reader is likely to open next. The feed
 * preloads its own pages (FeedPreloadManager); this only records that prefetching has begun.
 */
public class PrefetchManager {
    private static volatile boolean started;

    public static void start() {
        started = true;
    }
}
