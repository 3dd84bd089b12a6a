package com.ss.android.common.util;

import android.net.Uri;

import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * An API address and the parameters of a request to it, in the order added: build() gives the
 * address with them as its query, getParams() the pairs for a form post.
 */
public class UrlBuilder {

    private String url;
    private final List<NameValuePair> params = new ArrayList<>();

    public UrlBuilder() {
    }

    public UrlBuilder(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void addParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    public void addParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    public void addParam(String name, long value) {
        addParam(name, String.valueOf(value));
    }

    /** The parameters added, as name/value pairs (a live list). */
    public List<NameValuePair> getParams() {
        return params;
    }

    public String build() {
        if (url == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (NameValuePair pair : params) {
            if (pair.getValue() != null) {
                builder.appendQueryParameter(pair.getName(), pair.getValue());
            }
        }
        return builder.build().toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
