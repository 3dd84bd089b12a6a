package com.tt.appbrand.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrandhost.AppInfo;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;

/**
 * The key-value storage of the running mini app, kept apart per app id. Each key holds its data
 * as text with the JS type it had.
 */
public class Storage {
    public static final int LIMIT_SIZE_KB = 10 * 1024;

    private static SharedPreferences prefs() {
        AppInfo appInfo = AppbrandApplication.getInst().getAppInfo();
        String appId = appInfo == null ? "" : appInfo.appId;
        return AppbrandContext.getInst().getApplicationContext()
                .getSharedPreferences("appbrand_storage_" + appId, Context.MODE_PRIVATE);
    }

    public static boolean setValue(String key, String data, String dataType) {
        try {
            JSONObject value = new JSONObject();
            value.put("data", data);
            value.put("dataType", dataType);
            return prefs().edit().putString(key, value.toString()).commit();
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * @return {"data", "dataType"} of the key, or null when it is not stored
     */
    public static JSONObject getValue(String key) {
        String value = prefs().getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean removeStorage(String key) {
        SharedPreferences prefs = prefs();
        return prefs.contains(key) && prefs.edit().remove(key).commit();
    }

    public static boolean clearStorage() {
        return prefs().edit().clear().commit();
    }

    public static Set<String> getKeys() {
        return prefs().getAll().keySet();
    }

    /**
     * Size of keys and values in KB, rounded up.
     */
    public static int getCurrentSizeKb() {
        long bytes = 0;
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            bytes += entry.getKey().length() + String.valueOf(entry.getValue()).length();
        }
        return (int) ((bytes + 1023) / 1024);
    }
}
