package com.ss.android.account.utils;

import android.content.Context;


/**
 * Logs a login screen event under the "login" tag with its source as extra.
 */
public class LoginEventLogger {

    public static void log(Context context, String event, String source) {
        AccountEventLogger.logEvent(context, event, source);
    }
}
