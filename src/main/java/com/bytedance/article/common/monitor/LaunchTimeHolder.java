package com.bytedance.article.common.monitor;

/**
 * Process-wide launch timestamps (wall-clock ms) and flags that the launch statistics read.
 */
public class LaunchTimeHolder {
    private static long applicationStartTime;
    private static long appStartTime;
    private static long appCreatedTime;
    private static long hotStartBeginTime;
    private static long hotStartTime;
    private static long splashCreateTime;
    private static boolean splashFlag;
    private static boolean firstLaunch;
    private static boolean applicationDelayed;
    private static boolean feedShown;

    public static void setApplicationStartTime(long time) {
        applicationStartTime = time;
        appStartTime = time;
    }

    public static long getApplicationStartTime() {
        return applicationStartTime;
    }

    /** The start time the cold launch spans are measured from. */
    public static void updateStartTime(long time) {
        appStartTime = time;
    }

    public static long getAppStartTime() {
        return appStartTime;
    }

    public static void setAppCreatedTime(long time) {
        appCreatedTime = time;
    }

    public static long getAppCreatedTime() {
        return appCreatedTime;
    }

    /** A splash created more than 200 ms after the application finished is a hot start. */
    public static void setHotStartBeginTime(long time) {
        hotStartBeginTime = time;
        if (time > 0 && appCreatedTime > 0 && time - appCreatedTime >= 200) {
            hotStartTime = time;
        }
    }

    public static long getHotStartBeginTime() {
        return hotStartBeginTime;
    }

    public static long getHotStartTime() {
        return hotStartTime;
    }

    public static boolean isHotStart() {
        return hotStartTime > 0;
    }

    public static void setSplashCreateTime(long time) {
        splashCreateTime = time;
    }


    public static void setSplashFlag(boolean flag) {
        splashFlag = flag;
    }

    public static void setFirstLaunch(boolean first) {
        firstLaunch = first;
    }

    public static boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static void setApplicationDelayed(boolean delayed) {
        applicationDelayed = delayed;
    }

    public static boolean isApplicationDelayed() {
        return applicationDelayed;
    }

    public static void setFeedShown(boolean shown) {
        feedShown = shown;
    }

    public static boolean isFeedShown() {
        return feedShown;
    }

    public static boolean isStatEnabled() {
        return true;
    }

    public static boolean isHotFeedStatEnabled() {
        return true;
    }

    /** The feed span is measured once the application start is known. */
    public static boolean isFeedStatReady() {
        return appStartTime > 0;
    }

    /** A launch that did not pass through the splash is not a launch-to-feed span. */
    public static boolean shouldSkipFeedStat() {
        return !splashFlag && splashCreateTime == 0;
    }
}
