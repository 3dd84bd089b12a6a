/*
 * Times the application's start. onAppConstruct records the construction time once in
 * LaunchTimeHolder, and onAppCreateStart and onAppCreateEnd bracket onCreate. onMainProcessCreate
 * reports the gap from construction to the start of onCreate. createStartTime is shared between
 * these calls, so onAppCreateStart must run before either report.
 */
package com.bytedance.ttstat;

import android.content.Context;

import com.bytedance.article.common.monitor.LaunchTimeHolder;

/**
 * Application-side launch statistics: when the application was built and created, and whether
 * this is the first launch of the installed version.
 */
public class LaunchStat {

    public interface VersionProvider {
        int getVersionCode();

        int getLastVersionCode();
    }

    private static long createStartTime;

    public static void onAppConstruct(Context app) {
        // A zero start time means unset, so only the first call stamps it and later calls keep the
        // earlier time.
        if (LaunchTimeHolder.getApplicationStartTime() == 0) {
            LaunchTimeHolder.setApplicationStartTime(System.currentTimeMillis());
        }
    }

    public static void onAppCreateStart(Context app) {
        createStartTime = System.currentTimeMillis();
    }

    public static void setVersionProvider(Context app, VersionProvider provider) {
        // The provider is read once and not kept; for example, version 705 after a last version of
        // 700 marks a first launch.
        LaunchTimeHolder.setFirstLaunch(provider.getVersionCode() != provider.getLastVersionCode());
    }

    public static void onMainProcessCreate(Context app) {
        // For example, construction at 1000 ms and an onCreate start at 1040 ms report 40.
        StatReporter.report("applicationConstructToCreate",
                createStartTime - LaunchTimeHolder.getApplicationStartTime());
    }

    public static void onAppCreateEnd(Context app) {
        long now = System.currentTimeMillis();
        // The end time is stored in LaunchTimeHolder as well as reported, so later stats can read
        // when the application finished creating.
        LaunchTimeHolder.setAppCreatedTime(now);
        StatReporter.report("applicationOnCreate", now - createStartTime);
    }
}
