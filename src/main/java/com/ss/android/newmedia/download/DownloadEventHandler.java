/*
 * Forwards each download event to EventLogger under the "download" category, passing the download
 * id and 0 along with it.
 */
package com.ss.android.newmedia.download;

import android.content.Context;

import com.ss.android.common.download.DownloadSettings;
import com.ss.android.common.stat.EventLogger;

/**
 * Logs download events as app events.
 */
public class DownloadEventHandler implements DownloadSettings.EventHandler {
    private final Context context;

    /**
     * The context is kept as given; unlike DownloadDependImpl, this class does not narrow it to
     * the application context.
     */
    public DownloadEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadEvent(String event, long downloadId) {
        EventLogger.onEvent(context, "download", event, downloadId, 0);
    }
}
