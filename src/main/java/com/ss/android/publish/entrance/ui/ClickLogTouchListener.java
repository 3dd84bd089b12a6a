/*
 * Logs a click_white event with the dialog's event source each time a touch starts on the entry
 * list.
 */
package com.ss.android.publish.entrance.ui;

import android.view.MotionEvent;
import android.view.View;

class ClickLogTouchListener implements View.OnTouchListener {
    final PublisherDialog dialog;

    ClickLogTouchListener(PublisherDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dialog.reportEvent(dialog.eventSource, "click_white");
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and its entries
        // still get clicks.
        return false;
    }
}
