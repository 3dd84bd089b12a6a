package com.ss.android.newmedia;

/**
 * Initialises the app data of a process that is not the main app, off the main thread.
 */
class AsyncInitThread extends Thread {
    final NewMediaApp app;

    AsyncInitThread(NewMediaApp app, String name) {
        super(name);
        this.app = app;
    }

    @Override
    public void run() {
        app.tryInit(app);
    }
}
