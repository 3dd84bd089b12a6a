/*
 * Times the application base class. onCreateStart and onCreateEnd bracket its onCreate, and the
 * super-create pair brackets the superclass call inside it, each reporting through StatReporter.
 * onConstructor hands off to LaunchStat, and onFeedShown reports feed statistics once, while the
 * flag in LaunchTimeHolder stays set.
 */
package com.bytedance.ttstat;

import android.content.Context;

import com.bytedance.article.common.monitor.LaunchTimeHolder;
import com.bytedance.common.utility.Logger;

/**
 * Start-up statistics of the application base class and of the first feed display.
 */
public class StartupStat {
    private static long createStartTime;
    /**
     * These start times are kept apart from LaunchStat's own createStartTime and are read only by
     * the matching end methods here.
     */
    private static long superCreateStartTime;

    public static void onConstructor(Context app) {
        LaunchStat.onAppConstruct(app);
    }

    public static void onCreateStart(Context app) {
        createStartTime = System.currentTimeMillis();
    }

    public static void onSuperCreateStart(Context app, boolean mainProcess) {
        superCreateStartTime = System.currentTimeMillis();
    }

    public static void onSuperCreateEnd(Context app, boolean mainProcess) {
        // The time is stamped in every process, but only the main process reports it.
        if (mainProcess) {
            StatReporter.report("superOnCreate", System.currentTimeMillis() - superCreateStartTime);
        }
    }

    public static void onCreateEnd(Context app) {
        StatReporter.report("baseOnCreate", System.currentTimeMillis() - createStartTime);
    }

    /** Reports the launch-to-feed spans once, for the first feed shown. */
    public static void onFeedShown(Context context, long launchTime) {
        if (LaunchTimeHolder.isFeedShown()) {
            return;
        }
        FeedShowStats.loadConfig();
        FeedShowStats.reportFeedShown(context, Logger.debug());
        // The flag is set only after the report, so a report that throws leaves it unset and lets
        // a later call try again.
        LaunchTimeHolder.setFeedShown(true);
    }
}
