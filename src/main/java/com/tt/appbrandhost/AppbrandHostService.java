/*
 * Started service driven by the "command" extra. "finishActivity" finishes each activity held in
 * ActivityContainer and deletes a marker file named after the process. "preloadProcess" stores the
 * app id and version as the current AppInfo, asks PreloadManager to preload that app's run
 * directory, and deletes a process-plus-"preload" marker once preload reports success. Both known
 * commands call stopSelf right after dispatching, and START_NOT_STICKY tells the system not to
 * recreate the service after it is killed.
 */
package com.tt.appbrandhost;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrandhost.preload.IPreload;
import com.tt.appbrand.preload.PreloadManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * preload 以及进程销毁服务
 */
public class AppbrandHostService extends Service {
    private static final String TAG = "AppbrandHostService";


    /**
     * Activities are finished in the container's order; the marker removed afterwards sits
     * directly in the files dir and is named exactly by the process string.
     */
    private void finishActivitys(String process) {
        List<WeakReference<Activity>> as = ActivityContainer.getInst().getActivitys();
        for (WeakReference<Activity> aw : as) {
            Activity activity = aw.get();
            if (activity != null) {
                activity.finish();
            }
        }

        File preloadFile = new File(getFilesDir(), process);
        if (preloadFile.exists()) {
            preloadFile.delete();
        }
    }

    /**
     * Example: appId "a1" and version "2" give <filesDir>/appbrand/a1/2, the same layout as
     * GlobalData.getAppRunDir.
     */
    public static File getAppRunDir(Context context, String appId, String version) {
        File appbrandDir = getAppbrandBaseFile(context);
        appbrandDir = new File(appbrandDir, appId + File.separator + version);
        return appbrandDir;
    }

    public static File getAppbrandBaseFile(Context context) {
        File appbrandDir = new File(context.getFilesDir(), "appbrand");
        return appbrandDir;
    }

    private void proload(final String process, String appId, String version) {
        File appDir = getAppRunDir(getApplicationContext(), appId, version);

        // The marker is deleted only from onPreloadSuccess, so an error leaves it in place.
        PreloadManager.getInst().preload(appDir, new IPreload.PreloadState() {

            boolean jsReady, webviewReady;

            @Override
            public void onPreloadError() {

            }

            @Override
            public void onPreloadSuccess(int type) {
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.d(TAG, "type " + type);

                }
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.d(TAG, "onPreloadSuccess");
                }

                try {
                    // Example: process "appbrand1" gives a marker file named "appbrand1preload" in
                    // the files dir.
                    File preloadFile = new File(getFilesDir(), process + "preload");
                    if (preloadFile.exists()) {
                        preloadFile.delete();
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }


            }
        });
    }

    @Nullable @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it is used only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An unknown or missing command matches neither branch, so the service is not stopped
        // here.
        String command = intent.getStringExtra("command");
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onStartCommand command " + command);

        }

        if (TextUtils.equals(command, "finishActivity")) {
            String process = intent.getStringExtra("process");
            finishActivitys(process);

            stopSelf();
        } else if (TextUtils.equals(command, "preloadProcess")) {
            String process = intent.getStringExtra("process");
            String appId = intent.getStringExtra("appId");
            String version = intent.getStringExtra("version");


            // The AppInfo is set on AppbrandApplication before preload starts, so it is already in
            // place while the preload runs.
            AppInfo info = new AppInfo();
            info.appId = appId;
            info.version = version;
            AppbrandApplication.getInst().setAppInfo(info);

            proload(process, appId, version);

            stopSelf();
        }
        return START_NOT_STICKY;
    }
}
