package com.ss.android.common.util.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits JSON kept as text.
 */
public class JsonHelper {
    /**
     * The JSON object text with the key set to the value; text that is empty or not an object
     * starts a new object, and an empty value leaves the text as it is.
     */
    public static String put(String json, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return json;
        }
        JSONObject object;
        try {
            object = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            object = new JSONObject();
        }
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
            // the key is not empty
        }
        return object.toString();
    }
}
