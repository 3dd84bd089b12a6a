/*
 * Closes the dialog from its close button and then reports the close through onCloseClicked, but
 * only while the owning activity is alive.
 */
package com.ss.android.publish.entrance.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PublisherDialog dialog;

    CloseClickListener(PublisherDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isActivityAlive()) {
            dialog.dismiss();
            dialog.onCloseClicked();
        }
    }
}
