package com.ss.android.video.controller;

class PlayRunnable implements Runnable {
    final VideoController controller;

    PlayRunnable(VideoController videoController) {
        this.controller = videoController;
    }

    /**
     * Passes true to startPlayer; the resume and stop paths pass false.
     */
    @Override
    public void run() {
        this.controller.startPlayer(true);
    }
}
