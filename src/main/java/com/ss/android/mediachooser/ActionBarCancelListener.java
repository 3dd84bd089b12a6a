/*
 * Click listener that forwards any click to the action bar's actionListener.onCancel, reading the
 * listener at click time and skipping when none is set.
 */
package com.ss.android.mediachooser;

import android.view.View;

final class ActionBarCancelListener implements View.OnClickListener {

    final MediaChooserActionBar actionBar;

    ActionBarCancelListener(MediaChooserActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override public void onClick(View v) {
        if (actionBar.actionListener != null) {
            actionBar.actionListener.onCancel();
        }
    }
}
