// Stands in for the maker's string helpers (com.bytedance.common.utility.StringUtils).
package com.bytedance.common.utility;

import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        return equal(a, b);
    }

    public static boolean equals(String a, String b) {
        return equal(a, b);
    }

    /** Byte count in the largest unit that keeps it at least 1 (B, KB, MB, GB), one decimal. */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double v = bytes / 1024.0;
        int i = 0;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", v, units[i]);
    }
}
