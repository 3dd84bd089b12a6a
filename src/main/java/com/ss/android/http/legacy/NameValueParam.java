package com.ss.android.http.legacy;

/**
 * A named value of a request: a form field, query parameter or header.
 */
public interface NameValueParam {
    String getName();

    String getValue();
}
