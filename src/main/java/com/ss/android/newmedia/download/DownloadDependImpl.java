/*
 * Gives the download settings one depend object for the whole process, created on the first
 * getInstance call.
 */
package com.ss.android.newmedia.download;

import android.content.Context;

import com.ss.android.common.download.DownloadSettings;

/**
 * The app's download depend.
 */
public class DownloadDependImpl implements DownloadSettings.DownloadDepend {
    private static DownloadDependImpl sInstance;

    private final Context context;

    private DownloadDependImpl(Context context) {
        // Only the application context is kept, so the singleton does not hold the screen it was
        // first requested from.
        this.context = context.getApplicationContext();
    }

    /**
     * Because the method is synchronized, first calls made at the same time share one instance;
     * the context passed on later calls is ignored.
     */
    public static synchronized DownloadDependImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadDependImpl(context);
        }
        return sInstance;
    }
}
