package com.ss.android;

import android.content.Context;

import org.json.JSONObject;

/**
 * Logs events of modules through the host app.
 */
public interface AppEventService {
    void onEvent(Context context, String tag, String label);

    void onJsonEvent(Context context, JSONObject json);
}
