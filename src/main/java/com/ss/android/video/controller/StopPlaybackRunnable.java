/*
 * Despite its name, restarts playback through startPlayer(false) and then schedules the toolbar to
 * be dismissed.
 */
package com.ss.android.video.controller;

class StopPlaybackRunnable implements Runnable {
    final VideoController controller;

    StopPlaybackRunnable(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void run() {
        this.controller.startPlayer(false);
        this.controller.scheduleDismissToolBar();
    }
}
