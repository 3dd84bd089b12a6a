/*
 * Runnable that calls animateSlide(true, false) on the held activity when it runs.
 */
package com.ss.android.mediachooser;

final class ChooserLoadRunnable implements Runnable {

    final MediaChooserActivity activity;

    ChooserLoadRunnable(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.animateSlide(true, false);
    }
}
