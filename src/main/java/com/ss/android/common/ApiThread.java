package com.ss.android.common;

import org.json.JSONObject;

/**
 * A background thread that runs one request of the app's API.
 */
public class ApiThread extends Thread {

    public ApiThread() {
        super("ApiThread");
    }

    public ApiThread(String name) {
        super(name);
    }

    /** Whether the API answered success: {"message":"success", ...}. */
    public static boolean isApiSuccess(JSONObject json) {
        return json != null && "success".equals(json.optString("message"));
    }

    /** The boolean under the key; the server also sends booleans as 0/1 numbers or strings. */
    public static boolean optBoolean(JSONObject json, String key, boolean def) {
        if (json == null || !json.has(key)) {
            return def;
        }
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String s = (String) value;
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        return def;
    }
}
