/*
 * Hides both the loading cover and the loading indicator on the controller's media layout when
 * run, and does nothing if that layout is null.
 */
package com.ss.android.video.controller;

class DismissLoadingRunnable implements Runnable {
    final VideoController controller;

    DismissLoadingRunnable(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void run() {
        if (this.controller.mMediaLayout != null) {
            this.controller.mMediaLayout.dismissLoadingCover();
            this.controller.mMediaLayout.dismissLoading();
        }
    }
}
