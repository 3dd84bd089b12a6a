package com.tt.appbrandimpl;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

/**
 * For tests: Robolectric runs everything in one process, where the application initialises only
 * the host side. A mini app runs in its own ":appbrandN" process, whose start is done here with
 * the app's own initializer.
 */
public final class AppbrandProcess {
    private AppbrandProcess() {
    }

    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppBrandInitializer.initialize(app, app.getPackageName() + ":appbrand0", false);
    }
}
