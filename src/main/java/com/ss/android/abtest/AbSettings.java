package com.ss.android.abtest;

import com.ss.android.common.AppContext;

/**
 * Start of the A/B test settings: remembers the version the app ran before and loads the test
 * values.
 */
public class AbSettings {
    private static int sLastVersionCode;

    public static void setLastVersionCode(int versionCode) {
        sLastVersionCode = versionCode;
    }

    public static void init(AppContext appContext) {
        ABTestManager.getInstance(appContext);
    }
}
