/*
 * Posted to the content view from onCreate, so the backdrop fade-in runs on a later UI-thread turn
 * after onCreate returns.
 */
package com.ss.android.mediachooser.video;

class EnterAnimationRunnable implements Runnable {
    final VideoPreviewActivity activity;

    EnterAnimationRunnable(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void run() {
        this.activity.animateBackdrop(true, false);
    }
}
