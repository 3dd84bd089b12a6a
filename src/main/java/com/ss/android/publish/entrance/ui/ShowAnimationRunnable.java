/*
 * Posted by show 200 ms after the dialog appears. It turns the close button from -45 to 0 degrees
 * over 400 ms and starts the entry slide-ins; show posts it only once adapter exists.
 */
package com.ss.android.publish.entrance.ui;

import android.support.v4.view.ViewCompat;

class ShowAnimationRunnable implements Runnable {
    final PublisherDialog dialog;

    ShowAnimationRunnable(PublisherDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ViewCompat.animate(dialog.closeButton).rotation(0).setDuration(400).start();
        dialog.adapter.startAnimations();
    }
}
