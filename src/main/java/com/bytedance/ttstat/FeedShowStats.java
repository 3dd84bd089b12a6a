/*
 * Copies launch flags and start timestamps from LaunchTimeHolder into static fields, then turns
 * them into one-shot timing stats for the moment the feed is first shown. loadConfig must run
 * before reportFeedShown, because the report reads mostly the copied fields plus a few live
 * LaunchTimeHolder checks. reportFeedShown picks a hot or cold path and reports elapsed
 * milliseconds through StatReporter. It then resets every copied field except hotFeedEnabled, so
 * later calls report nothing until loadConfig runs again, and the getters read zero or false after
 * that.
 */
package com.bytedance.ttstat;

import android.content.Context;
import android.util.Log;

import com.bytedance.article.common.monitor.LaunchTimeHolder;

class FeedShowStats {
    private static boolean featureEnabled;
    private static boolean feedShown;
    private static boolean hotStart;
    private static boolean delayedApp;
    private static boolean hotFeedEnabled;
    private static boolean skipFeed;
    private static long appStartTime;
    private static long hotStartTime;

    public static void loadConfig() {
        featureEnabled = LaunchTimeHolder.isStatEnabled();
        feedShown = LaunchTimeHolder.isFeedShown();
        hotFeedEnabled = LaunchTimeHolder.isHotFeedStatEnabled();
        hotStart = LaunchTimeHolder.isHotStart();
        appStartTime = LaunchTimeHolder.getAppStartTime();
        hotStartTime = LaunchTimeHolder.getHotStartTime();
        delayedApp = LaunchTimeHolder.isApplicationDelayed();
        skipFeed = LaunchTimeHolder.shouldSkipFeedStat();
    }

    public static void reportFeedShown(Context context, boolean isLoggable) {
        // Read once so every duration reported in this call shares the same end point.
        long currentTime = System.currentTimeMillis();

        // A value of zero or less means no main onCreate time is known, and the mainOnCreate
        // events below are skipped.
        long mainOnCreateTime = MainStartTracker.getInstance(context).getMainOnCreateTime();

        // Nothing is reported when the stat is off, the feed is already marked shown,
        // LaunchTimeHolder is not ready, or the launch asked to skip; the reset at the end runs in
        // every case.
        if (featureEnabled && !feedShown
                && LaunchTimeHolder.isFeedStatReady() && !skipFeed) {
            if (hotStart) {
                long hotStartTime = FeedShowStats.hotStartTime;
                // The hot path keeps only positive gaps under 10 seconds: a hot start at 1000 with
                // now at 4500 reports 3500, while a gap of 12000 is dropped.
                if (hotFeedEnabled && hotStartTime > 0 && currentTime > hotStartTime
                        && (currentTime - hotStartTime < 10000L)) {
                    StatReporter.report("hotApplicationToFeedShown", currentTime - hotStartTime);
                    if (mainOnCreateTime > 0) {
                        StatReporter.report("mainOnCreateToFeedShow_hot", currentTime - mainOnCreateTime);
                    }
                    if (isLoggable) {
                        Log.i("DateTime", "hotApplicationToFeedShown " + (currentTime - hotStartTime) + "ms");
                    }
                }
            } else {
                long coldStartTime = appStartTime;
                // The cold path allows up to 20 seconds from app start; a first launch gets its
                // own event names, and otherwise delayedApp chooses between the delayed and the
                // normal event.
                if (coldStartTime > 0 && currentTime > coldStartTime
                        && (currentTime - coldStartTime < 20000L)) {
                    if (LaunchTimeHolder.isFirstLaunch()) {
                        StatReporter.report("firstApplicationToFeedShown", currentTime - coldStartTime);
                        if (mainOnCreateTime > 0) {
                            StatReporter.report("mainOnCreateToFeedShow_first", currentTime - mainOnCreateTime);
                        }
                        if (isLoggable) {
                            Log.i("DateTime", "firstApplicationToFeedShown " + (currentTime - coldStartTime) + "ms");
                        }
                    } else {
                        if (delayedApp) {
                            StatReporter.report("applicationDelayToFeedShown", currentTime - coldStartTime);
                        } else {
                            StatReporter.report("applicationToFeedShown", currentTime - coldStartTime);
                        }
                        if (mainOnCreateTime > 0) {
                            StatReporter.report("mainOnCreateToFeedShow_cold", currentTime - mainOnCreateTime);
                        }
                    }
                }
            }
        }

        // Clearing the snapshot makes this report fire once per loadConfig; hotFeedEnabled is left
        // as it was.
        featureEnabled = false;
        feedShown = false;
        hotStart = false;
        skipFeed = false;
        hotStartTime = 0L;
        appStartTime = 0L;
        delayedApp = false;
    }

    public static long getAppStartTime() {
        return appStartTime;
    }

    public static long getHotStartTime() {
        return hotStartTime;
    }

    public static boolean isHotStart() {
        return hotStart;
    }
}
