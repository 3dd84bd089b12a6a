/*
 * Finds the current process's name and whether it is the app's main process. getProcessName looks
 * up this process's pid in the ActivityManager's list of running processes, and falls back to
 * /proc/<pid>/cmdline when no entry matches. The result is cached in a static field, so later
 * calls skip the lookup. isMainProcess counts a name as the main process only if it has no colon
 * and equals the package name.
 */
package com.bytedance.article.common.launchcrash;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class ProcessUtils {

    /**
     * Shared by all callers. A null or empty value counts as not cached, so a failed lookup is
     * tried again on the next call.
     */
    private static String cachedProcessName = null;

    /**
     * cmdline holds NUL-separated arguments. Reading stops at the first NUL (read returns 0) or at
     * end of file (-1), which leaves just the process name. Returns null if any error occurs.
     */
    private static String readCmdline() {
        BufferedReader cmdlineReader = null;
        String processName = null;

        try {
            cmdlineReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processNameBuilder = new StringBuilder();
            while ((c = cmdlineReader.read()) > 0) {
                processNameBuilder.append((char) c);
            }
            processName = processNameBuilder.toString();
        } catch (Throwable e) {
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Exception e) {
                }
            }
        }

        return processName;
    }
    
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // A name containing a colon, such as "pkg:remote", is a separate process of the app, so it
        // is never the main one.
        if (processName != null && processName.contains(":")) {
            return false;
        }
        
        if (processName != null && processName.equals(context.getPackageName())) {
            return true;
        }
        
        return false;
    }
    
    public static String getProcessName(Context cxt) {
        String name = cachedProcessName;
        if (TextUtils.isEmpty(name)) {
            try {
                int pid = Process.myPid();
                ActivityManager am = (ActivityManager) cxt
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
                // If the list is null, nothing is cached and the old cached value is returned. The
                // cmdline fallback runs only when a non-null list has no entry for this pid.
                if (procList != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> i = procList.iterator();
                    while (i.hasNext()) {
                        ActivityManager.RunningAppProcessInfo procInfo = i.next();
                        if (procInfo.pid == pid) {
                            cachedProcessName = procInfo.processName;
                            return cachedProcessName;
                        }
                    }

                    // no matching process entry, fall back to /proc/<pid>/cmdline
                    cachedProcessName = readCmdline();
                    return cachedProcessName;
                }
            } catch (Throwable tr) {
                // On failure (for example, a null ActivityManager), returns whatever is cached at
                // that point.
                name = cachedProcessName;
            }
        }

        return name;
    }
}
