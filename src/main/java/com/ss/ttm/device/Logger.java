/*
 * Logs through Log.e only when bit 6 of level is set. The default 112 has that bit set, since 112
 * >> 6 is 1.
 */
package com.ss.ttm.device;

import android.util.Log;

public class Logger {
    public static int level = 112;

    public static void log(String tag, String message) {
        if (((level >> 6) & 0x01) == 1)
            Log.e("ttmj", String.format("<%s>%s", tag, message));
    }

}
