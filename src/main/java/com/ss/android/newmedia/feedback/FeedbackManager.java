package com.ss.android.newmedia.feedback;

/**
 * The feedback module: set up once per process before the feedback screens are used.
 */
public class FeedbackManager {
    private static boolean sInited;

    public static synchronized void ensureInit() {
        sInited = true;
    }
}
