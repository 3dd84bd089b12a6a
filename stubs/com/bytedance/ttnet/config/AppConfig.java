// Stands in for the network library's AppConfig: the per-app network settings holder (none needed
// here: okhttp and the api.base.url setting stand in for them).
package com.bytedance.ttnet.config;

import android.content.Context;

public class AppConfig {
    private static AppConfig sInstance;

    public static synchronized AppConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppConfig();
        }
        return sInstance;
    }
}
