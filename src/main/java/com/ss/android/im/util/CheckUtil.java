package com.ss.android.im.util;

/** Null-safe checks used by the IM helpers. */
public class CheckUtil {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
