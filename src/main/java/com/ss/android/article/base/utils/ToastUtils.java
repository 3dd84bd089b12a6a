package com.ss.android.article.base.utils;

/**
 * Toast set-up of the article app: the id of the launch event that must finish before toasts
 * of the feed show.
 */
public class ToastUtils {
    private static int sLaunchEventId;

    public static void setup(int launchEventId) {
        sLaunchEventId = launchEventId;
    }
}
