/*
 * Polls the player every 600 ms, passing its current position and duration to onTimeChanged and
 * reposting itself on the controller's handler.
 */
package com.ss.android.video.controller;

class ProgressRunnable implements Runnable {
    final VideoController controller;

    ProgressRunnable(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void run() {
        if (this.controller.mVideoPlayer != null) {
            this.controller.onTimeChanged((long) this.controller.mVideoPlayer.getCurrentPosition(), (long) this.controller.mVideoPlayer.getDuration());
        }
        // The loop goes on as long as mHandler exists; a null player only skips the report, not
        // the reposting.
        if (this.controller.mHandler != null) {
            this.controller.mHandler.postDelayed(this, (long) 600);
        }
    }
}
