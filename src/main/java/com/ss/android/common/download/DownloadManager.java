/*
 * Looks up downloads in the system download manager by URL and keeps one progress listener per
 * download id. queryDownloadInfo scans the system's download rows for the URL and copies the id,
 * status, local file and byte counts into a DownloadInfo. isDownloadSuccessAndFileNotExist then
 * checks such a record against the file system. handleStatusClick removes unfinished downloads
 * from the system manager.
 */
package com.ss.android.common.download;

import android.app.DownloadManager.Query;
import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's downloads (apps offered by ads), kept by the system download manager: their state by
 * URL, and the listeners of a download's progress.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * One listener per download id; the methods that touch this map are synchronized on this
     * instance.
     */
    private final Map<Long, DownloadListener2> listeners = new HashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The newest download of the URL, or null when there is none. */
    public DownloadInfo queryDownloadInfo(Context context, String url) {
        android.app.DownloadManager dm =
                (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null || url == null) {
            return null;
        }
        // Queries every download, not only this URL's; the cursor is closed by try-with-resources.
        try (Cursor cursor = dm.query(new Query())) {
            DownloadInfo found = null;
            while (cursor != null && cursor.moveToNext()) {
                // Each match overwrites the one before, so the last matching row in cursor order
                // is returned.
                if (url.equals(cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_URI)))) {
                    found = new DownloadInfo();
                    found.id = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID));
                    found.status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));
                    found.fileName = cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_URI));
                    found.currentBytes = cursor.getLong(cursor.getColumnIndex(
                            android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    found.totalBytes = cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                }
            }
            return found;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A finished download whose file was deleted since. */
    public boolean isDownloadSuccessAndFileNotExist(Context context, DownloadInfo info) {
        if (info == null || info.status != android.app.DownloadManager.STATUS_SUCCESSFUL) {
            return false;
        }
        String path = info.fileName != null && info.fileName.startsWith("file://")
                ? info.fileName.substring("file://".length()) : info.fileName;
        // A successful download with no recorded file counts as missing.
        return path == null || !new File(path).exists();
    }

    public synchronized void registerDownloadListener(Context context, long downloadId, DownloadListener2 listener,
                                                      String adId, int location, String logExtra) {
        if (listener != null) {
            // A second listener for the same id replaces the first; a null listener is ignored.
            listeners.put(downloadId, listener);
        }
    }

    public synchronized void unregisterDownloadListener(Context context, long downloadId, DownloadListener2 listener) {
        // Removes only when the given listener is the one registered, compared by reference, so an
        // old listener cannot unregister the one that replaced it.
        if (listeners.get(downloadId) == listener) {
            listeners.remove(downloadId);
        }
    }

    /** A tap on a running or paused download removes it; a finished or failed one stays. */
    public void handleStatusClick(Context context, int status, long downloadId, String packageName) {
        // Pending downloads are removed too; successful and failed ones are left alone.
        if (status == android.app.DownloadManager.STATUS_RUNNING || status == android.app.DownloadManager.STATUS_PAUSED
                || status == android.app.DownloadManager.STATUS_PENDING) {
            android.app.DownloadManager dm =
                    (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (dm != null) {
                dm.remove(downloadId);
            }
        }
    }
}
