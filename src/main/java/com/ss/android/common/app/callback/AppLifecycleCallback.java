package com.ss.android.common.app.callback;

/**
 * Told when the application comes to the foreground, goes to the background or quits.
 */
public interface AppLifecycleCallback {
    void onAppStart();

    void onAppStop();

    void onAppQuit();
}
