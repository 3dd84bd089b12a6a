/*
 * Opens a mini app on a background task. It checks on disk that the shared base library and the
 * app's version folder are present, asks the listener to download them when they are not, and then
 * retries. Once they are present, it preloads one of five placeholder processes and starts the
 * matching activity on the main thread. The static sBaseAppDir is shared by every method and is
 * set only inside install, so the state checks resolve their paths from it. The caller learns the
 * outcome only through the listener's onAppbrandOpen.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.async.core.Action;
import com.async.core.Schedulers;
import com.async.core.Task;
import com.tt.appbrand.util.ToastUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppInfo;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.AppbrandOpenTool;
import com.tt.appbrandhost.placeholder.AppbrandService0;
import com.tt.appbrandhost.placeholder.AppbrandService1;
import com.tt.appbrandhost.placeholder.AppbrandService2;
import com.tt.appbrandhost.placeholder.AppbrandService3;
import com.tt.appbrandhost.placeholder.AppbrandService4;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity0;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity1;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity2;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity3;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity4;

import java.io.File;
import java.util.List;

public class AppbrandOpenImpl implements AppbrandOpenTool.AppbrandOpener {
    private static final String TAG = "AppbrandOpenTool";

    /**
     * Root folder for installed apps, each stored at appId/version beneath it; reassigned at the
     * start of every install call.
     */
    static File sBaseAppDir = null;

    /*
        return -1  是坏app
        return  0  还没有安装，有可能还在解压，有可能没下载
        return  1  已经安装，可以打开
     */
    public static int appInstallState(AppInfo appInfo) {
        // Without an appId and a version the folder path can't be built, so the app counts as bad
        // (-1) rather than not yet installed.
        if (appInfo == null || TextUtils.isEmpty(appInfo.appId) || TextUtils.isEmpty(appInfo.version)) {
            return -1;
        }
        if (checkBaseLibStateOk()) {
            // For appId "a1" and version "2" this is sBaseAppDir/a1/2, and the app counts as
            // installed only once sBaseAppDir/a1/2/app-config.json also exists.
            File appVersionDir = new File(sBaseAppDir, appInfo.appId + File.separator + appInfo.version);
            if (!appVersionDir.exists() || !appVersionDir.isDirectory()) {
                return 0;
            }
            File appConfigJson = new File(appVersionDir, "app-config.json");
            if (!appConfigJson.exists()) {
                return 0;
            }
            return 1;
        } else {
            //base lib 没准备ok，理论上打不开
            return 0;
        }
    }

    /*
        检测底层支持库是否已经准备完毕。
     */
    public static boolean checkBaseLibStateOk() {
        // The base library counts as ready as soon as __dev__/WAWebview.js exists under the app
        // root; no other library file is checked.
        File frameFile = new File(sBaseAppDir, "__dev__/WAWebview.js");
        if (frameFile.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /*
        安装，打开的核心逻辑在这里。
     */
    static void install(final Context context, final AppInfo appInfo, final AppbrandOpenTool.AppbrandOpenListener listener) {
        // Must come before appInstallState, which builds all its paths from this field.
        sBaseAppDir = AppbrandConstant.getAppbrandBaseFile(context);
        if (!sBaseAppDir.exists()) {
            sBaseAppDir.mkdirs();
        }
        int state = appInstallState(appInfo);
        if (state == 1) {
            //可以打开
            //1.启动appbrand进程
            final Class activityClass = AppProcessManager.getLaunchClass(context, appInfo);
            AppBrandLogger.d(TAG, "activityClass" + activityClass);
            // A null launch class ends the attempt with onAppbrandOpen(false) and no preload.
            if (activityClass == null) {
                if (listener != null) listener.onAppbrandOpen(false);
                return;
            }
            // Runs before the activity start is posted and can block this background thread until
            // the preload flag file is gone.
            preloadAppProcess(context, activityClass, appInfo.appId, appInfo.version);
            //2.启动appbrand home activity
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread through mainHandler; the listener hears true right
                    // after startActivity returns, not when the app has finished loading.
                    Intent intent = new Intent();
                    intent.putExtra("app_path", new File(sBaseAppDir, appInfo.appId + File.separator + appInfo.version).getAbsolutePath());
                    intent.setClass(context, activityClass);
                    intent.putExtra("app_name", appInfo.appName);
                    intent.putExtra("app_icon", appInfo.icon);
                    intent.putExtra("app_url", appInfo.appUrl);
                    intent.putExtra("app_id", appInfo.appId);
                    intent.putExtra("app_version", appInfo.version);
                    intent.putExtra("app_startpage", appInfo.startPage);
                    intent.putExtra("app_tt_id", appInfo.ttId);
                    context.startActivity(intent);
                    // The caller's context must be an Activity here; any other Context throws
                    // ClassCastException.
                    Activity activity = (Activity) context;
                    activity.overridePendingTransition(0, android.R.anim.fade_out);
                    if (listener != null) listener.onAppbrandOpen(true);
                }
            });
        } else if (state == -1) {
            //打不开
            if (listener != null) listener.onAppbrandOpen(false);
        } else if (state == 0) {
            //  0  还没有安装，有可能还在解压，有可能没下载
            if (listener != null) {
                // Each successful download re-enters install, which reads the disk again; if the
                // files are still incomplete, the state is 0 again and downloadApp is asked once
                // more. With no listener, state 0 ends with no callback at all.
                if (listener.downloadApp(appInfo)) {
                    install(context, appInfo, listener);
                } else {
                    ToastUtil.showShortToast(context, "app加载失败");
                    listener.onAppbrandOpen(false);
                }
            }
        }
    }

    /**
     * Maps each of the five placeholder tab activities to its ":appbrandN" process name and scans
     * the running processes for that name. Any other class returns false without querying
     * ActivityManager.
     */
    static boolean isProcessExists(Context context, Class activityClass) {
        boolean processExists = false;
        String destProcess = null;
        String packageName = context.getPackageName();
        if (AppbrandTabActivity0.class == activityClass) {
            destProcess = packageName + ":appbrand0";
        } else if (AppbrandTabActivity1.class == activityClass) {
            destProcess = packageName + ":appbrand1";
        } else if (AppbrandTabActivity2.class == activityClass) {
            destProcess = packageName + ":appbrand2";
        } else if (AppbrandTabActivity3.class == activityClass) {
            destProcess = packageName + ":appbrand3";
        } else if (AppbrandTabActivity4.class == activityClass) {
            destProcess = packageName + ":appbrand4";
        }
        if (!TextUtils.isEmpty(destProcess)) {
            ActivityManager am = (ActivityManager) context.getApplicationContext().
                    getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                if (TextUtils.equals(destProcess, procInfo.processName)) {
                    processExists = true;
                    break;
                }
            }
        }
        return processExists;
    }

    /**
     * Starts the placeholder service that matches activityClass with a preloadProcess command,
     * unless that class's process is already running.
     */
    static void preloadAppProcess(Context context, Class activityClass, String appId, String version) {
        if (isProcessExists(context, activityClass)) {
            // process exists,no need preload
            if (AppBrandLogger.debug()) AppBrandLogger.d(TAG, "dest process exists,no need preload it");
        } else {
            if (AppBrandLogger.debug()) AppBrandLogger.d(TAG, "dest process not exists,preload it");
            Intent intent = null;
            if (AppbrandTabActivity0.class == activityClass) {
                intent = new Intent(context, AppbrandService0.class);
            } else if (AppbrandTabActivity1.class == activityClass) {
                intent = new Intent(context, AppbrandService1.class);
            } else if (AppbrandTabActivity2.class == activityClass) {
                intent = new Intent(context, AppbrandService2.class);
            } else if (AppbrandTabActivity3.class == activityClass) {
                intent = new Intent(context, AppbrandService3.class);
            } else if (AppbrandTabActivity4.class == activityClass) {
                intent = new Intent(context, AppbrandService4.class);
            }
            if (intent != null) {
                // The flag file, named after the activity class plus "preload" in the files
                // directory, marks a preload in progress. Creation errors are swallowed, so if the
                // file can't be made, the wait below ends at once.
                File flagFile = new File(context.getFilesDir(), activityClass.getName() + "preload");
                if (!flagFile.exists()) {
                    try {
                        flagFile.createNewFile();
                    } catch (Exception e) {
                    }
                }
                intent.putExtra("command", "preloadProcess");
                intent.putExtra("process", activityClass.getName());
                intent.putExtra("appId", appId);
                intent.putExtra("version", version);
                context.startService(intent);
                // Polls every 10 ms with no timeout and returns only after something deletes the
                // flag file; this method never deletes it. The counter grows only while debug
                // logging is on.
                int wait = 0;
                while (true) {
                    if (AppBrandLogger.debug()) {
                        AppBrandLogger.d(TAG, "wait " + wait);
                        wait++;
                    }
                    if (flagFile.exists()) {
                        SystemClock.sleep(10);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void openAppbrand(final Context context, final AppInfo appInfo, final boolean forceUpdate, final AppbrandOpenTool.AppbrandOpenListener listener) {
        // Moves install, including its disk checks and the blocking preload wait, off the caller's
        // thread onto the background scheduler.
        Task.create(new Action() {
            @Override
            public void act() {
                install(context, appInfo, listener);
            }
        }).runOn(Schedulers.background()).start();
    }

    @Override
    public void openAppbrandList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AppbrandListActivity.class);
        context.startActivity(intent);
    }
}
