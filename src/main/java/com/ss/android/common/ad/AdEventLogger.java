/*
 * Builds the extra JSON of an ad event and hands it to the inherited six-argument onEvent, with
 * the ad id as the value. Every public method ends in the JSON form of onEvent: the String forms
 * first wrap the log extra in a new object through onEventWithLogExtra, and the logEvent and
 * logAdEvent forms only forward their arguments.
 */
package com.ss.android.common.ad;

import android.content.Context;

import com.ss.android.common.event.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad events (see {@link EventLogger}): the ad id goes in as the value, and the ad's log extra and
 * ad type are added to the extra JSON.
 */
public class AdEventLogger extends EventLogger {

    public static void onEvent(Context context, String tag, String label, long adId, long extValue,
                               JSONObject extJson, int adType) {
        JSONObject json = new JSONObject();
        // The caller's extJson is copied through its text, so the keys added below never reach the
        // caller's object; if the copy throws, the event goes out with an empty object.
        try {
            if (extJson != null) {
                json = new JSONObject(extJson.toString());
            }
            // These keys are put after the copy, so they replace same-named keys of extJson:
            // {"a":1} with adType 3 becomes {"a":1,"is_ad_event":1,"ad_type":3}.
            json.put("is_ad_event", 1);
            json.put("ad_type", adType);
        } catch (JSONException ignored) {
        }
        onEvent(context, tag, label, adId, extValue, json);
    }

    public static void onEventWithLogExtra(Context context, String tag, String label, long adId, long extValue,
                                           String logExtra, int adType) {
        JSONObject json = new JSONObject();
        try {
            // org.json drops the key when the value is null, so a null logExtra leaves the object
            // empty.
            json.put("log_extra", logExtra);
        } catch (JSONException ignored) {
        }
        onEvent(context, tag, label, adId, extValue, json, adType);
    }

    public static void onEvent(Context context, String tag, String label, long adId, long extValue,
                               String logExtra, int adType) {
        onEventWithLogExtra(context, tag, label, adId, extValue, logExtra, adType);
    }

    public static void logEvent(Context context, String tag, String label, long adId, long extValue,
                                JSONObject extJson, int adType) {
        onEvent(context, tag, label, adId, extValue, extJson, adType);
    }

    public static void logAdEvent(Context context, String tag, String label, long adId, long extValue,
                                  JSONObject extJson, int adType) {
        onEvent(context, tag, label, adId, extValue, extJson, adType);
    }

    public static void logAdEvent(Context context, String tag, String label, long adId, long extValue,
                                  String logExtra, int adType) {
        onEventWithLogExtra(context, tag, label, adId, extValue, logExtra, adType);
    }

    public static void logAdEvent(Context context, String tag, String label, long adId, String logExtra, int adType) {
        // Ad events logged without an extra value get 0 for it.
        onEventWithLogExtra(context, tag, label, adId, 0L, logExtra, adType);
    }
}
