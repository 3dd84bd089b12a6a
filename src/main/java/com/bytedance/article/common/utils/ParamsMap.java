/*
 * A string map for request parameters that stores an empty string whenever put receives null.
 */
package com.bytedance.article.common.utils;

import java.util.HashMap;

public class ParamsMap extends HashMap<String, String>{

    @Override
    public String put(String key, String value) {
        if (value == null) {
            value = "";
        }
        return super.put(key, value);
    }
}
