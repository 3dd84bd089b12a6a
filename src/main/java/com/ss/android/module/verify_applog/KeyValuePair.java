/*
 * Plain holder for one string key and its string value, both package-visible.
 */
package com.ss.android.module.verify_applog;

public class KeyValuePair {
    String key;
    String value;

    public KeyValuePair() {
    }

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
