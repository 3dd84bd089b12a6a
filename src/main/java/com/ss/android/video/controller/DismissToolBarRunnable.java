package com.ss.android.video.controller;

/**
 * Hides the player's tool bar while the video plays; a paused or finished video keeps it.
 */
class DismissToolBarRunnable implements Runnable {
    final VideoController controller;

    DismissToolBarRunnable(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void run() {
        if (this.controller.mMediaLayout != null && this.controller.isVideoPlaying()) {
            this.controller.mMediaLayout.dismissToolBar(true, false);
        }
    }
}
