/*
 * Static helpers: number parsing with fallbacks, quiet closing, conversion of JSON arrays to
 * primitive arrays, cached device checks, and a debug test based on logging or the channel name.
 * Most helpers swallow exceptions and return a default or null instead of throwing.
 */
package com.ss.android.common.util;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.app.AppContextHolder;

import java.io.Closeable;
import java.lang.reflect.Method;

import org.json.JSONArray;

/**
 * 放一些实际没地方放的util方法
 *
 */
public class MiscUtils {

    /**
     * Returns defaultValue for null, empty or unparsable input, e.g. "12" gives 12 while "12a" or
     * "" gives defaultValue.
     */
    public static int parseInt(String str, int defaultValue) {
        try {
            return str == null || str.length() == 0 ? defaultValue : Integer.parseInt(str);
        } catch (Exception e) {
            // ignore
            return defaultValue;
        }
    }

    /**
     * Same rules as parseInt, but for the long range.
     */
    public static long parseLong(String str, long defaultValue) {
        try {
            return str == null || str.length() == 0 ? defaultValue : Long.parseLong(str);
        } catch (Exception e) {
            // ignore
            return defaultValue;
        }
    }

    /**
     * Null is ignored and any exception from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Null until the first isEmui call; after that it holds the result, so the reflective lookup
     * runs once.
     */
    private static Boolean emuiCache = null;

    public static boolean isEmui() {
        if (emuiCache != null)
            return emuiCache;
        boolean ret = false;
        try {
            // Reads a system property through the non-public Build.getString by reflection. A
            // failed lookup leaves ret false, and that false is cached too.
            Method version = Build.class.getDeclaredMethod("getString", String.class);
            version.setAccessible(true);
            Object emuiVersion = version.invoke(null, "ro.build.version.emui");
            // Only a non-empty string value other than "unknown" counts as a match.
            if (emuiVersion instanceof String && !StringUtils.isEmpty((String)emuiVersion)
                    && !"unknown".equals(emuiVersion)) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        emuiCache = ret;
        return ret;
    }

    /**
     * Parses str as a JSON array; null, empty or malformed text gives null.
     */
    public static int[] toIntArray(final String str) {
        if (!StringUtils.isEmpty(str)) {
            try {
                return toIntArray(new JSONArray(str));
            } catch (Exception e) {
                // ignored
            }
        }
        return null;
    }

    /**
     * A null or empty array gives null rather than a zero-length array. Any element getInt cannot
     * convert makes the whole call return null, e.g. [1,2] gives {1,2} while [1,"x"] gives null.
     */
    public static int[] toIntArray(final JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                final int count = jsonArray.length();
                int[] array = new int[count];
                for (int i = 0; i < count; i++) {
                    array[i] = jsonArray.getInt(i);
                }
                return array;
            } catch (Exception e) {
                // ignored
            }
        }
        return null;
    }


    private static Boolean coolpadCache = null;

    /**
     * Caches whether Build.BRAND, lowercased, contains the checked substring; an empty brand
     * caches false.
     */
    public static boolean isCoolpad() {
        if (coolpadCache != null) {
            return coolpadCache;
        } else {
            String model = android.os.Build.BRAND;
            if (!TextUtils.isEmpty(model)) {
                coolpadCache = model.toLowerCase().contains("coolpad");
            } else {
                coolpadCache = false;
            }
        }
        return coolpadCache;
    }

    /**
     * Same rules as toIntArray: null or empty input, or any element that cannot be converted,
     * gives null.
     */
    public static long[] toLongArray(final JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                final int count = jsonArray.length();
                long[] array = new long[count];
                for (int i = 0; i < count; i++) {
                    array[i] = jsonArray.getLong(i);
                }
                return array;
            } catch (Exception e) {
                // ignored
            }
        }
        return null;
    }

    public static boolean isDebugMode(){
        return com.bytedance.common.utility.Logger.debug() || isLocalTestChannel();
    }

    /**
     * Uses the app context's channel and falls back to a stored preference when it is empty. Only
     * "local_test" and "local_dev" count, and any error gives false.
     */
    public static boolean isLocalTestChannel() {
        try {
            String channel = AppContextHolder.getInstance().getChannel();
            if (TextUtils.isEmpty(channel)) {
                channel = AppPreferences.getInstance(AppContextHolder.getInstance()).getString("meta_umeng_channel", "");
            }
            return "local_test".equals(channel) || "local_dev".equals(channel);
        } catch (Throwable t) {
           // ignored
        }
        return false;
    }
}
