/*
 * Builds a four-entry system description once and caches it in a static array, so later calls
 * return that same array.
 */
package com.ss.ttm.device;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class KernelInfo {
    private static String[] systemInfo;

    // system info
    // 0: Linux Version, 1: Android version, 2: model, 3: firmware
    public static String[] getSystemInfo() {
        if (systemInfo == null) {
            // Entries stay "null" where nothing was read, so a failed read of /proc/version leaves
            // index 0 as that text.
            String[] info = new String[]{"null", "null", "null", "null"};
            try {
                FileReader fstream = new FileReader("/proc/version");
                BufferedReader in = new BufferedReader(fstream, 8192);
                // third whitespace-separated field of /proc/version
                info[0] = in.readLine().split("\\s+")[2];
                in.close();
            } catch (IOException ignored) {
            }
            info[1] = Build.VERSION.RELEASE;
            info[2] = Build.MODEL;
            info[3] = Build.DISPLAY;
            systemInfo = info;
        }
        return systemInfo;
    }

}
