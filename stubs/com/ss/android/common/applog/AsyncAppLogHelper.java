// Stands in for the app-log SDK's AsyncAppLogHelper: the message process initialises the app data lazily through this callback.
package com.ss.android.common.applog;

import android.content.Context;

public class AsyncAppLogHelper {

    public interface InitCallback {
        void tryInit(Context context);
    }

    private static InitCallback sCallback;

    public static void setCallback(InitCallback callback) {
        sCallback = callback;
    }
}
