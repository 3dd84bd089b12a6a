package com.ss.android.newmedia.inject;

/**
 * Injects the host's ad depend into its plugin module. The module is a plugin that this build
 * does not load, so injecting only marks the step done.
 */
public class AdDependInjector {
    private static boolean sInjected;

    public static synchronized void inject() {
        sInjected = true;
    }
}
