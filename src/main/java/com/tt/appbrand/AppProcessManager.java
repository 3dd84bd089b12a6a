/*
 * Maps each mini app launch onto one of a fixed set of placeholder process slots, each tied to a
 * placeholder activity class and a service. getLaunchClass keeps a static list of slots. It reuses
 * the slot whose AppInfo is equal, replaces a slot holding another version of the same app id,
 * adds a slot while fewer than MAX_PROCESS exist, and otherwise evicts the slot with the oldest
 * startTime. Eviction goes through killPreviousProcess, which creates a marker file and asks the
 * slot's service to finish its activities. It then waits for the marker to vanish or for a
 * timeout, and kills the process.
 */
package com.tt.appbrand;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tt.appbrand.util.ToolUtils;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppInfo;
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
import java.util.ArrayList;
import java.util.List;

public class AppProcessManager {

    /**
     * The list never grows past this size, so the count reaching the switch in getLaunchClass is
     * only 0, 1 or 2.
     */
    private static final int MAX_PROCESS = 3;
    private static final String TAG = "AppProcessManager";
    /**
     * Upper bound on how long killPreviousProcess blocks while waiting for the marker file to
     * disappear.
     */
    private static final long FINISH_WAIT_TIMEOUT_MS = 3000;
    /**
     * These suffixes are appended to the package name to form full process names, such as
     * packageName + ":appbrand0".
     */
    public static final String APPBRAND_PROCESS_ONE = ":appbrand0";
    public static final String APPBRAND_PROCESS_TWO = ":appbrand1";
    public static final String APPBRAND_PROCESS_THREE = ":appbrand2";
    public static final String APPBRAND_PROCESS_FOUR = ":appbrand3";
    public static final String APPBRAND_PROCESS_FIVE = ":appbrand4";

    /**
     * One slot. startTime is refreshed on every reuse and drives least-recently-used eviction.
     */
    public static class ProcessInfo {
        public String processName;
        public long startTime;
        public AppInfo appInfo;
        public Class activityClass;
    }

    /**
     * Slot order matches creation order. Entries are reassigned but never removed, so once full
     * the list stays at MAX_PROCESS.
     */
    private static List<ProcessInfo> processList = new ArrayList<>();

    public static Class getLaunchClass(Context context, AppInfo appInfo) {
        Class clz = null;

        // Returns null without touching the list when appInfo is null or has an empty appId.
        if (appInfo == null || TextUtils.isEmpty(appInfo.appId)) {
            return clz;
        }

        String packageName = context.getPackageName();

        ProcessInfo previous = null;
        for (ProcessInfo info : processList) {
            if (info.appInfo.equals(appInfo)) {
                previous = info;
                break;
            }
        }

        if (previous != null) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "previous app exists");
            }

            // For a develop build, the existing process is finished and killed so the app restarts
            // fresh in the same slot.
            if (appInfo.isDevelop) {
                killPreviousProcess(context, previous.processName, packageName);
            }

            previous.startTime = System.currentTimeMillis();
            clz = previous.activityClass;
        } else {
            ProcessInfo update = null;
            // A slot running the same appId with a different version is reused; if several match,
            // the last one wins. It is killed directly, without the finish handshake.
            for (ProcessInfo info : processList) {
                AppInfo info1 = info.appInfo;
                if (info1.appId.equals(appInfo.appId)) {
                    if (!info1.version.equals(appInfo.version)) {
                        update = info;
                    }
                }
            }
            if (update != null) {
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.d(TAG, "app update");
                }

                ToolUtils.killProcess(context, update.processName);
                update.startTime = System.currentTimeMillis();
                update.appInfo = appInfo;
                clz = update.activityClass;
            } else {
                int count = processList.size();
                // The new slot index equals the current size, so a list of size 1 gets
                // AppbrandTabActivity1 and packageName + ":appbrand1".
                if (count < AppProcessManager.MAX_PROCESS) {
                    if (AppBrandLogger.debug()) {
                        AppBrandLogger.d(TAG, "add new procress");
                    }
                    ProcessInfo info = new ProcessInfo();
                    info.startTime = System.currentTimeMillis();
                    info.appInfo = appInfo;

                    switch (count) {
                        case 0:
                            info.activityClass = AppbrandTabActivity0.class;
                            info.processName = packageName + APPBRAND_PROCESS_ONE;
                            break;
                        case 1:
                            info.activityClass = AppbrandTabActivity1.class;
                            info.processName = packageName + APPBRAND_PROCESS_TWO;
                            break;
                        case 2:
                            info.activityClass = AppbrandTabActivity2.class;
                            info.processName = packageName + APPBRAND_PROCESS_THREE;
                            break;
                        case 3:
                            info.activityClass = AppbrandTabActivity3.class;
                            info.processName = packageName + APPBRAND_PROCESS_FOUR;
                            break;
                        case 4:
                            info.activityClass = AppbrandTabActivity4.class;
                            info.processName = packageName + APPBRAND_PROCESS_FIVE;
                            break;
                        default:
                            break;
                    }

                    processList.add(info);
                    clz = info.activityClass;
                } else {
                    //find the least recent;
                    ProcessInfo least = processList.get(0);
                    // Finds the smallest startTime, and ties keep the earlier entry. For times
                    // 100, 50 and 70, the slot at 50 is evicted.
                    for (ProcessInfo info : processList) {
                        if(info.startTime < least.startTime) {
                            least = info;
                        }
                    }
                    if (AppBrandLogger.debug()) {
                        AppBrandLogger.d(TAG, "kill least,make new");
                    }
                    killPreviousProcess(context, least.processName, packageName);
                    least.startTime = System.currentTimeMillis();
                    least.appInfo = appInfo;
                    clz = least.activityClass;
                }
            }
        }
        return clz;
    }

    /**
     * Blocks the calling thread for up to FINISH_WAIT_TIMEOUT_MS, polling every 10 ms. The marker
     * file is named after the full process name inside the files directory.
     */
    private static void killPreviousProcess(Context context, String name, String prefix) {

        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "killPreviousProcess " + name);
        }

        // Marker file; the target process deletes it once its activities are finished
        File file = new File(context.getFilesDir(),name);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {

            }
        }

        // The service is chosen by matching the full process name against the five suffixes.
        Intent intent = null;
        if (TextUtils.equals(name,prefix + APPBRAND_PROCESS_ONE)) {
            intent = new Intent(context, AppbrandService0.class);
        } else if (TextUtils.equals(name,prefix + APPBRAND_PROCESS_TWO)) {
            intent = new Intent(context, AppbrandService1.class);
        } else if (TextUtils.equals(name,prefix + APPBRAND_PROCESS_THREE)) {
            intent = new Intent(context, AppbrandService2.class);
        } else if (TextUtils.equals(name,prefix + APPBRAND_PROCESS_FOUR)) {
            intent = new Intent(context, AppbrandService3.class);
        } else if (TextUtils.equals(name,prefix + APPBRAND_PROCESS_FIVE)) {
            intent = new Intent(context, AppbrandService4.class);
        }
        // These extras tell the slot's service to finish the activities of the named process.
        intent.putExtra("command","finishActivity");
        intent.putExtra("process",name);

        context.startService(intent);

        int i = 0;
        // uptimeMillis is used for the deadline, so wall-clock changes do not shorten or stretch
        // the wait.
        long deadline = SystemClock.uptimeMillis() + FINISH_WAIT_TIMEOUT_MS;
        while (true) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "wait " + i++);
            }
            if (!file.exists()) {
                break;
            }
            // On timeout the marker is deleted, so a stale file does not carry over into a later
            // call.
            if (SystemClock.uptimeMillis() >= deadline) {
                file.delete();
                break;
            }
            SystemClock.sleep(10);
        }
        // The process is killed after either outcome, whether the marker vanished or the wait
        // timed out.
        ToolUtils.killProcess(context,name);
    }
}
