package com.bytedance.ugc.medialib.tt.cover;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Reads the phone's CPU and memory figures that DeviceLevelUtil scores.
 */
class DeviceHardwareInfo {

    static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest maximum frequency of any core, in kHz, or -1 when it cannot be read. */
    static long getCpuMaxFreqKHz() {
        long max = -1;
        for (int i = 0; i < getCpuCoreCount(); i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!file.canRead()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    max = Math.max(max, Long.parseLong(line.trim()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return max;
    }

    /** Total RAM in bytes, or 0 when unknown. */
    static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }
}
