/*
 * Lets touches on the input view toggle between a panel and the keyboard, then queues a keyboard
 * measurement.
 */
package com.ss.android.article.base.utils.keyboard;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final KeyboardPanel panel;

    TouchListener(KeyboardPanel keyboardPanel) {
        this.panel = keyboardPanel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Down always toggles; up toggles only if a panel is still selected.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.panel.toggleInput();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.panel.panelSwitcher.getCurrentPanel().isSelected()) {
            this.panel.toggleInput();
        }
        // Posted for every event, including moves.
        new Handler().postDelayed(new TouchDelayTask(this), 200);
        // Returning false leaves the input view's own touch handling in place.
        return false;
    }
}
