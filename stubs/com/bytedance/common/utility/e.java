// Stands in for the utility library's JSON helper under its obfuscated name (com.bytedance.common.utility.e).
package com.bytedance.common.utility;

import org.json.JSONObject;

public class e extends JsonObjectUtils {

    public static void a(JSONObject json, String key, Object value) {
        put(json, key, value);
    }
}
