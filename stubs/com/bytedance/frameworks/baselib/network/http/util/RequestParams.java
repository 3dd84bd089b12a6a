// Stands in for the network library's RequestParams: form parameters as text.
package com.bytedance.frameworks.baselib.network.http.util;

import java.util.LinkedHashMap;

public class RequestParams extends LinkedHashMap<String, String> {
    public String put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public String put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public String put(String key, double value) {
        return put(key, String.valueOf(value));
    }

    /** The parameters as a plain map. */
    public java.util.Map<String, String> toMap() {
        return this;
    }
}
