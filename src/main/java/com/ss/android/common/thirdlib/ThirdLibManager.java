package com.ss.android.common.thirdlib;

/**
 * Holds what third-party libraries (the crash reporter) ask of the host app.
 */
public class ThirdLibManager {

    public interface Depend {
        String getDeviceId();
    }

    private static Depend sDepend;

    public static void setDepend(Depend depend) {
        sDepend = depend;
    }
}
