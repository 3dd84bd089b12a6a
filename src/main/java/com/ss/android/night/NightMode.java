package com.ss.android.night;

/**
 * Whether the app shows its night theme. The app forces day mode at start, so it never does.
 */
public class NightMode {

    public static boolean isNightMode() {
        return false;
    }
}
