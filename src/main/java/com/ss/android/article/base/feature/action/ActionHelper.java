package com.ss.android.article.base.feature.action;

import android.app.Activity;

import com.ss.android.newmedia.BaseAppData;
import com.ss.android.update.UpdateManager;

import java.io.File;

/**
 * The settings screen's actions: checking for an update and clearing the cache.
 */
public class ActionHelper {
    private final Activity activity;
    private final ActionCallback callback;
    private final BaseAppData.CacheSizeListener cacheSizeListener;

    public ActionHelper(Activity activity, ActionCallback callback, BaseAppData.CacheSizeListener cacheSizeListener) {
        this.activity = activity;
        this.callback = callback;
        this.cacheSizeListener = cacheSizeListener;
    }

    /**
     * Asks the server for the latest version off the main thread, then tells what it found (up to
     * date, a newer version, or that the check failed) and lets the screen refresh its badge.
     */
    public void checkUpdate() {
        UpdateManager.getInstance().checkAndReport(activity, new Runnable() {
            @Override
            public void run() {
                callback.onUpdateStateChanged();
            }
        });
    }

    /**
     * Deletes every file in the app's cache folders, shows the cache as empty and asks the screen
     * to measure it again.
     */
    public void clearAll() {
        deleteContents(activity.getCacheDir());
        deleteContents(activity.getExternalCacheDir());
        cacheSizeListener.onCacheSizeChanged(0, 0L);
        callback.onCacheRefreshRequested();
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    public interface ActionCallback {
        void onCacheRefreshRequested();

        void onUpdateStateChanged();
    }
}
