package com.ss.android;

import android.content.Context;

import org.json.JSONObject;

/**
 * Event logging as a service, for modules that look it up through ServiceRouter.
 */
public interface AppLogService {
    void onEvent(Context context, String category, String tag, String label, long value, long extValue,
                 JSONObject extJson);
}
