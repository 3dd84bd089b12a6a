package com.ss.android.newmedia.activity.browser;

import android.view.View;

/**
 * Encapsulates the logic for back button display on UI thread.
 */
class BackButtonRunnable implements Runnable {
    private final BrowserActivity activity;

    BackButtonRunnable(BrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * The button is shown only for the back_arrow icon; close and down_arrow keep it hidden.
     */
    @Override
    public void run() {
        if ("back_arrow".equals(activity.backButtonIcon)) {
            activity.backButton.setVisibility(View.VISIBLE);
        }
    }
}
