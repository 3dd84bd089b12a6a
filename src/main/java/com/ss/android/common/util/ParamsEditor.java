/*
 * Wraps Uri.Builder to append encoded query parameters to a URL; build, toUrl and toString all
 * return the current URL.
 */
package com.ss.android.common.util;

import android.net.Uri;

/**
 * Adds query parameters to a URL.
 */
public class ParamsEditor {
    private final Uri.Builder builder;

    public ParamsEditor(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    public ParamsEditor addParam(String name, Object value) {
        // String.valueOf turns a null value into the text null rather than skipping it.
        builder.appendQueryParameter(name, String.valueOf(value));
        return this;
    }

    public ParamsEditor put(String name, Object value) {
        return addParam(name, value);
    }

    public String build() {
        return builder.build().toString();
    }

    public String toUrl() {
        return build();
    }

    @Override
    public String toString() {
        return build();
    }
}
