package com.ss.android.article.base.utils;

/** Counts as short text: under 10,000 as they are, above that in tens of thousands ("1.2w"). */
public class NumberFormatter {
    public static String format(long count) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        long tenths = count / 1000;
        return tenths % 10 == 0 ? (tenths / 10) + "w" : (tenths / 10) + "." + (tenths % 10) + "w";
    }
}
