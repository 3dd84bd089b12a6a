/*
 * Rates the device on a 0 to 3 scale from three hardware sub-scores read through
 * DeviceHardwareInfo: CPU core count, maximum CPU frequency and total memory. A zero sub-score
 * marks an unreadable value and forces the whole rating to 0.
 */
package com.bytedance.ugc.medialib.tt.cover;

import android.content.Context;

import com.bytedance.common.utility.Logger;

/**
 * 设备分级
 *
 */
public class DeviceLevelUtil {
    /**
     * Maps the core count to 0 when unknown, 2 for one core, 4 for two or three, and 6 for four or
     * more.
     */
    private static int getCpuCoreScore() {
        int cpuCore = DeviceHardwareInfo.getCpuCoreCount();
        if (cpuCore < 1) {
            return 0;
        } else if (cpuCore == 1) {
            return 2;
        } else if (cpuCore <= 3) {
            return 4;
        } else {
            return 6;
        }
    }

    /**
     * Example: 8 cores scores 6, 1800000 kHz scores 6, and a memory value above 2^31 scores 7.
     * Together they give 2, because 3 needs a clock score of 7.
     */
    public static int getDeviceScore(Context context) {
        int coreScore = getCpuCoreScore();
        int clockSpeedScore = getClockSpeedScore();
        int ramScore = getRamScore(context);
        Logger.d(
                "PUtil",
                "coreScore " + coreScore + " clockSpeedScore " + clockSpeedScore + " ramScore " + ramScore);

        if (coreScore == 0 || clockSpeedScore == 0 || ramScore == 0) {
            return 0;
        }

        // A core score above 4 can only be 6, so this branch requires at least four cores; it also
        // needs a clock above 1220000 and memory above 2^30.
        if (coreScore > 4 && clockSpeedScore > 4 && ramScore > 4) {
            if (coreScore == 6 && clockSpeedScore == 7 && ramScore == 7) {
                return 3;
            }
            return 2;
        } else {
            return 1;
        }
    }

    private static int getClockSpeedScore() {
        long clockSpeed = DeviceHardwareInfo.getCpuMaxFreqKHz();

        // -1 means the frequency could not be read. The bands then rise in steps until everything
        // above 2020000 scores 7.
        if (clockSpeed == -1) {
            return 0;
        } else if (clockSpeed <= 528000) {
            return 1;
        } else if (clockSpeed <= 620000) {
            return 2;
        } else if (clockSpeed <= 1020000) {
            return 3;
        } else if (clockSpeed <= 1220000) {
            return 4;
        } else if (clockSpeed <= 1520000) {
            return 5;
        } else if (clockSpeed <= 2020000) {
            return 6;
        } else {
            return 7;
        }
    }

    private static int getRamScore(Context context) {
        long ram = DeviceHardwareInfo.getTotalMemory(context);

        // The band limits are binary multiples: 192 × 2^20, 290 × 2^20, 2^29, 2^30, 1.5 × 2^30 and
        // 2^31. Any value at or below zero scores 0.
        if (ram <= 0) {
            return 0;
        } else if (ram <= 201326592) {
            return 1;
        } else if (ram <= 304087040) {
            return 2;
        } else if (ram <= 536870912) {
            return 3;
        } else if (ram <= 1073741824) {
            return 4;
        } else if (ram <= 1610612736) {
            return 5;
        } else if (ram <= 2147483648L) {
            return 6;
        } else {
            return 7;
        }
    }
}
