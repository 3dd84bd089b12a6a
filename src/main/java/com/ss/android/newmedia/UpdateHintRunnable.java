package com.ss.android.newmedia;

/**
 * Runs the delayed check that scheduleUpdateCheck posts: whether a newer version should be
 * pre-downloaded.
 */
class UpdateHintRunnable implements Runnable {
    final BaseAppData appData;

    UpdateHintRunnable(BaseAppData appData) {
        this.appData = appData;
    }

    @Override
    public void run() {
        appData.checkPreDownload(appData.appContext);
    }
}
