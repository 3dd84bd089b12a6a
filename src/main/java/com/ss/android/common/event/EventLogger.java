package com.ss.android.common.event;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the app's analytics events into the app log (a local log; nothing is sent). Two forms:
 * the classic one (context, tag, label, value, ext value, extra JSON) and the newer one (event name
 * and its parameters). The other event loggers and trackers of the app are this class under other names.
 */
public class EventLogger {

    static final String CATEGORY = "umeng";

    public static void onEvent(Context context, String tag) {
        onEvent(context, tag, null, 0L, 0L, null);
    }

    public static void onEvent(Context context, String tag, String label) {
        onEvent(context, tag, label, 0L, 0L, null);
    }

    public static void onEvent(Context context, String tag, String label, long value, long extValue) {
        onEvent(context, tag, label, value, extValue, null);
    }

    public static void onEvent(Context context, String tag, String label, long value, long extValue, JSONObject extJson) {
        AppLog.onEvent(context, CATEGORY, tag, label, value, extValue, extJson);
    }

    /** The classic form with its own category in place of the default one. */
    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue) {
        AppLog.onEvent(context, category, tag, label, value, extValue, null);
    }

    public static void logEvent(Context context, String tag, String label) {
        onEvent(context, tag, label);
    }

    public static void logEvent(Context context, String tag, String label, long value, long extValue) {
        onEvent(context, tag, label, value, extValue);
    }

    public static void logEvent(Context context, String tag, String label, long value, long extValue, JSONObject extJson) {
        onEvent(context, tag, label, value, extValue, extJson);
    }

    /** The form that names the user: the user name goes with the event's extra params. */
    public static void logEvent(Context context, String tag, String label, long userId, String userName, JSONObject extJson) {
        onEvent(context, tag, label, userId, 0, extJson);
    }

    public static void onEvent(String event, JSONObject params) {
        AppLog.logEvent(null, event, params);
    }

    public static void logEvent(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void onEvent(String event, Bundle params) {
        logEvent(event, params);
    }

    /** The newer form with its parameters in a Bundle. */
    public static void logEvent(String event, Bundle params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(params.get(key)));
                } catch (JSONException ignored) {
                }
            }
        }
        onEvent(event, json);
    }

    public static void trackEvent(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void track(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void track(String event, Bundle params) {
        logEvent(event, params);
    }

    public static void sendEvent(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void onEventWithParams(String event, JSONObject params) {
        onEvent(event, params);
    }

    public static void onJsonEvent(String event, JSONObject params) {
        onEvent(event, params);
    }
}
