// Stands in for the network library's RequestParamUtils: adds the device's saved ids (install id,
// device id) to a parameter map.
package com.bytedance.ttnet.utils;

import android.content.Context;

import java.util.Map;

public class RequestParamUtils {
    public static void getSSIDs(Context context, Map<String, String> map) {
        if (context == null || map == null) {
            return;
        }
        android.content.SharedPreferences sp = context.getSharedPreferences("ttnet_ssids", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            map.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }
}
