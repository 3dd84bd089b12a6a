/*
 * Reports memory and storage figures: available RAM in kilobytes from ActivityManager, total and
 * free bytes of the data partition from StatFs, and total RAM in kilobytes from the first line of
 * /proc/meminfo. Storage figures are computed on first use and cached in static fields.
 */
package com.ss.ttm.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class StorageInfo {
    private static long[] storageSizes;
    private static long totalStorage = 0;

    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // availMem is in bytes, so dividing by 1024 returns kilobytes.
        return memoryInfo.availMem / 1024;
    }

    public static long[] getStorageSizes() {
        // The array is cached after the first call, so sizes[1] keeps the free space measured then
        // rather than the current value.
        if (storageSizes == null) {
            long[] sizes = new long[2];
            sizes[0] = getTotalStorage();

            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            sizes[1] = availableBlocks * blockSize;
            storageSizes = sizes;
        }
        return storageSizes;
    }

    public static long getTotalStorage() {
        // Zero doubles as the marker that the total has not been computed yet.
        if (totalStorage == 0) {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long blockCount = stat.getBlockCount();
            totalStorage = blockCount * blockSize;
        }
        return totalStorage;
    }

    public static long getTotalMemory() {
        String firstLine = null;
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new FileReader("/proc/meminfo"), 8);

            String line = reader.readLine();// read system first line info
            if (line != null)
                firstLine = line;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // number between ':' and 'k' of the first line
        return Integer.parseInt(firstLine.substring(firstLine.indexOf(58) + 1, firstLine.indexOf(107)).trim());

    }


}
