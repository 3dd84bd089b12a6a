// Stands in for the network library's UrlBuilder: a URL whose query parameters can be added to.
package com.bytedance.frameworks.baselib.network.http.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlBuilder {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public UrlBuilder(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void addParam(String name, int value) {
        params.put(name, String.valueOf(value));
    }

    public void addParam(String name, long value) {
        params.put(name, String.valueOf(value));
    }

    /** The parameters still to be added (a live map). */
    public Map<String, String> getParams() {
        return params;
    }

    public String build() {
        if (url == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder b = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                b.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return b.build().toString();
    }
}
