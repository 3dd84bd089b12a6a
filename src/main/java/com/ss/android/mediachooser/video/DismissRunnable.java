/*
 * Posted after a drag-close; it finishes the preview activity through close once the delay set by
 * VideoPreviewDragAdapter has passed.
 */
package com.ss.android.mediachooser.video;

class DismissRunnable implements Runnable {
    final VideoPreviewDragAdapter dragListener;

    DismissRunnable(VideoPreviewDragAdapter dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public void run() {
        this.dragListener.activity.close(0);
    }
}
