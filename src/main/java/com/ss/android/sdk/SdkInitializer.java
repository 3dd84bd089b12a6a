package com.ss.android.sdk;

/**
 * Start of the share/login SDK module. The third-party SDKs are not part of this build, so there
 * is nothing to set up beyond marking it done.
 */
public class SdkInitializer {
    private static boolean sInited;

    public static synchronized void init() {
        sInited = true;
    }
}
