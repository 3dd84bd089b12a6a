package com.ss.android.account.utils;

import android.content.Context;

import com.ss.android.common.event.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a login screen event (tag "login", label the event) with its source, and whether this is
 * the first login on the device.
 */
public class AccountEventLogger {

    public static void logEvent(Context context, String event, String source) {
        logEvent(context, event, source, -1);
    }

    public static void logEvent(Context context, String event, String source, int firstLogin) {
        JSONObject extra = new JSONObject();
        try {
            if (source != null) {
                extra.put("source", source);
            }
            if (firstLogin >= 0) {
                extra.put("is_first_login", firstLogin);
            }
        } catch (JSONException ignored) {
        }
        EventLogger.onEvent(context, "login", event, 0, 0, extra);
    }
}
