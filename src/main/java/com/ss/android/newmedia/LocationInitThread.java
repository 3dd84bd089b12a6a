package com.ss.android.newmedia;

import com.ss.android.common.location.LocationHelper;

/**
 * Sets up the location helper off the main thread.
 */
class LocationInitThread extends Thread {
    final NewMediaApp app;

    LocationInitThread(NewMediaApp app) {
        super("LocationInitThread");
        this.app = app;
    }

    @Override
    public void run() {
        LocationHelper.init(app);
    }
}
