// Stands in for the network library's ProcessUtils: the name of this process and whether it is the
// app's main one.
package com.bytedance.frameworks.baselib.network.http.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtils {
    public static String getCurProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    public static String getProcessName(Context context) {
        return getCurProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        String name = getCurProcessName(context);
        return name == null || name.equals(context.getPackageName());
    }
}
