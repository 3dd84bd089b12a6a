package com.tt.appbrand;

/**
 * Version of this native mini app runtime, sent to pages in the user agent.
 */
public class NativeVersionUtil {
    private static final String NATIVE_VERSION = "1.0.0";

    public static String getNativeVersion() {
        return NATIVE_VERSION;
    }
}
