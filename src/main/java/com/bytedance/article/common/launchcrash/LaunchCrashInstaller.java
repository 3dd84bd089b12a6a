/*
 * Wires the launch-crash parts together once per process: it checks its arguments, creates a
 * CrashCallback, gets the LaunchCrashHandler singleton as the CrashMonitor, attaches the callback
 * and starts monitoring. A static flag makes every call after the first successful one return
 * without effect.
 */
package com.bytedance.article.common.launchcrash;

import android.content.Context;

public class LaunchCrashInstaller {
    
    private static boolean installed = false;
    private static CrashMonitor monitor = null;
    private static CrashCallback callback = null;

    public static void install(Context context, LaunchCrashHandler.AppInfoProvider provider) {
        // A null argument returns before the installed flag is set, so a later call with valid
        // arguments can still install.
        if (context == null || provider == null) {
            return;
        }
        
        // The application context is passed on because the handler singleton and the reporter keep
        // it for the life of the process.
        Context applicationContext = context.getApplicationContext();
        
        if (!canInstall(applicationContext, provider)) {
            return;
        }
        
        installed = true;
        callback = getCallback(applicationContext);
        monitor = getMonitor(applicationContext, provider);
        monitor.setCallback(callback);
        
        monitor.start2(applicationContext);
    }
    
    private static boolean canInstall(Context context, LaunchCrashHandler.AppInfoProvider provider) {
        if (context == null || provider == null) {
            return false;
        }
        
        if (installed) {
            return false;
        }
        
        return true;
    }
    
    
    
    private static CrashCallback getCallback(Context context) {
        return new CrashCallback(context);
    }
    
    private static CrashMonitor getMonitor(Context context, LaunchCrashHandler.AppInfoProvider provider) {
        return LaunchCrashHandler.getInstance(context, provider);
    }
}
