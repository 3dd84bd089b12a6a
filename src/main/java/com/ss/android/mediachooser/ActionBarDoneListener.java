/*
 * Click listener that forwards a click to the action bar's actionListener.onConfirm when a
 * listener is set.
 */
package com.ss.android.mediachooser;

import android.view.View;

final class ActionBarDoneListener implements View.OnClickListener {

    final MediaChooserActionBar actionBar;

    ActionBarDoneListener(MediaChooserActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override public void onClick(View v) {
        // While the action bar's checked flag is true, clicks are swallowed and onConfirm is never
        // reached.
        if (actionBar.checked) {
            return;
        }
        if (actionBar.actionListener != null) {
            actionBar.actionListener.onConfirm();
        }
    }
}
