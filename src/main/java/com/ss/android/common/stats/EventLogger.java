package com.ss.android.common.stats;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app's analytics events under another name; see {@link com.ss.android.common.event.EventLogger}.
 */
public class EventLogger extends com.ss.android.common.event.EventLogger {

    /** An event with a value (an item's id, say) and a second one. */
    public static void onEventWithValue(Context context, String tag, String label, long value, long extValue) {
        onEvent(context, tag, label, value, extValue);
    }

    /** An event with a value, a second one and extra parameters. */
    public static void onEventWithExtra(Context context, String tag, String label, long value, long extValue,
                                        JSONObject extJson) {
        onEvent(context, tag, label, value, extValue, extJson);
    }
}
