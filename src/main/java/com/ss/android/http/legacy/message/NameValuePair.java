package com.ss.android.http.legacy.message;

import com.ss.android.http.legacy.NameValueParam;

/**
 * A name and its value, as requests carry them.
 */
public interface NameValuePair extends NameValueParam {
}
