package com.ss.android.newmedia;

/**
 * Runs the application's ready work on its own thread.
 */
class AppReadyThread extends Thread {
    final NewMediaApp app;

    AppReadyThread(NewMediaApp app) {
        super("AppReadyThread");
        this.app = app;
    }

    @Override
    public void run() {
        app.onAppReady();
    }
}
