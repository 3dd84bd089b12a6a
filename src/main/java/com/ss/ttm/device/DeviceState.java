/*
 * Reads device state from Android system services: whether this app's process is in the
 * foreground, whether the screen is interactive, and the battery charge as a fraction.
 */
package com.ss.ttm.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import java.util.List;

public class DeviceState {

    public static final boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        // Returns true only when a process with foreground importance has the same name as the
        // application's process name; a foreground process of another app does not count.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn;
        // isInteractive exists from API 21; older releases fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isScreenOn = powerManager.isInteractive();
        } else {
            isScreenOn = powerManager.isScreenOn();
        }
        return isScreenOn;
    }

    public static final String getBatteryLevel(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without keeping a receiver.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return "batteryStatus error";
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Level over scale gives a fraction: level 45 and scale 100 yield "0.45". A missing intent
        // returns the error string instead.
        float batteryPct = (float) level / scale;
        return String.valueOf(batteryPct);
    }

}
