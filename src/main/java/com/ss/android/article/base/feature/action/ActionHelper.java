package com.ss.android.article.base.feature.action;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.pay.PayApplication;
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
        final PayApplication app = AppContextHolder.getInstance();
        final int versionCode = app != null ? app.getVersionCode() : 0;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread("CheckVersion") {
            @Override
            public void run() {
                final boolean checked = UpdateManager.getInstance().checkVersion(versionCode);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        UpdateManager updates = UpdateManager.getInstance();
                        if (!checked) {
                            ToastUtils.showToastText(activity, "检查更新失败");
                        } else if (updates.hasUpdate()) {
                            ToastUtils.showToastText(activity, "发现新版本 " + updates.getLatestVersionName());
                        } else {
                            ToastUtils.showToastText(activity, "已是最新版本");
                        }
                        callback.onUpdateStateChanged();
                    }
                });
            }
        }.start();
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
