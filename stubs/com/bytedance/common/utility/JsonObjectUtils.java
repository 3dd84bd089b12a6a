// Stands in for the utility library's JsonObjectUtils: puts a value into a JSON object, skipping what JSON cannot hold.
package com.bytedance.common.utility;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectUtils {

    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a NaN or infinite number is left out
        }
    }
}
