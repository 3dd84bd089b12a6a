package com.ss.android.newmedia.transition;

/**
 * Would patch the framework's activity thread message handler to catch its crashes. Reflection
 * into framework internals is not done in this build; the application runs without the patch.
 */
public class ActivityThreadHacker {

    public static void tryHack() {
    }
}
