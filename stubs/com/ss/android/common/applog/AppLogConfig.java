// Stands in for the app-log SDK's AppLogConfig: the log client's one-time setup with the host
// app's info. The stand-in keeps that info; it sends nothing.
package com.ss.android.common.applog;

import android.content.Context;

import com.ss.android.common.AppContext;

public class AppLogConfig {
    private static AppLogConfig sInstance;
    private boolean initialized;
    private AppContext appContext;

    public static synchronized AppLogConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLogConfig();
        }
        return sInstance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init() {
        initialized = true;
    }

    public void setAppContext(AppContext appContext) {
        this.appContext = appContext;
    }
}
