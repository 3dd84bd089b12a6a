package com.ss.android.newmedia;

/**
 * Start-up work of the main process that runs off the main thread: loads the app settings, then
 * lets the waiting onCreate go on.
 */
class MainProcessInitTask implements Runnable {
    final NewMediaApp app;

    MainProcessInitTask(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            app.getAppSettings();
        } finally {
            app.resLoadLatch.countDown();
        }
    }
}
