package com.ss.android.newmedia.inject;

/**
 * Injects the host's badge depend into its plugin module. The module is a plugin that this build
 * does not load, so injecting only marks the step done.
 */
public class BadgeDependInjector {
    private static boolean sInjected;

    public static synchronized void inject() {
        sInjected = true;
    }
}
