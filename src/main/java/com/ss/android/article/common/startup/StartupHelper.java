package com.ss.android.article.common.startup;

/**
 * Knows whether the application has finished its onCreate.
 */
public class StartupHelper {
    private static volatile boolean sAppCreated;

    public static void onAppCreated() {
        sAppCreated = true;
    }
}
