/*
 * Delayed task posted by ChooserDragListener.onDragClose that calls finishWithAnimation on the
 * listener's activity.
 */
package com.ss.android.mediachooser;

final class DragDismissRunnable implements Runnable {

    final ChooserDragListener host;

    DragDismissRunnable(ChooserDragListener host) {
        this.host = host;
    }

    @Override public void run() {
        host.activity.finishWithAnimation();
    }
}
