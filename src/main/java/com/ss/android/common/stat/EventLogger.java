package com.ss.android.common.stat;

/**
 * The app's analytics events under another name (see {@link com.ss.android.common.event.EventLogger}),
 * with the app version they are recorded under.
 */
public class EventLogger extends com.ss.android.common.event.EventLogger {

    static String versionName;
    static int versionCode;

    public static void setVersion(String name, int code) {
        versionName = name;
        versionCode = code;
    }
}
