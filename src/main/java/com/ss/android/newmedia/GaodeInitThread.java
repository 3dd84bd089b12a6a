package com.ss.android.newmedia;

import com.ss.android.common.location.LocationHelper;

/**
 * Sets up the location helper off the main thread.
 */
class GaodeInitThread extends Thread {
    final NewMediaApp app;

    GaodeInitThread(NewMediaApp app) {
        super("GaodeInitThread");
        this.app = app;
    }

    @Override
    public void run() {
        LocationHelper.init(app);
    }
}
