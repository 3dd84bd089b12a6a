/*
 * Debug logging for chat code, gated by DEBUG_CHAT, which is overwritten at class load from an
 * AppContext flag. Text goes to the error log and throwables go to standard error as stack traces.
 */
package com.ss.android.im.chat.util;

import android.util.Log;

import com.ss.android.article.base.app.AppContext;

public class PrivateLetterUtils {
    private static final String TAG = "private_letter";
    public static boolean DEBUG_CHAT = true;
    static {
        DEBUG_CHAT = AppContext.getInstance().isShareWhenFavorShowed();
    }

    public static void log(String info) {
        if (DEBUG_CHAT) {
            Log.e(TAG, info);
        }
    }

    public static void log(Throwable e) {
        if (DEBUG_CHAT && e != null) {
            e.printStackTrace();
        }
    }
}
