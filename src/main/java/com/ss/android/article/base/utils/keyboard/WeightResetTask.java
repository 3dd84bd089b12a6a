/*
 * Gives the panel container weight 1 again, undoing resetPanelWeight; its layout params must be
 * LinearLayout.LayoutParams.
 */
package com.ss.android.article.base.utils.keyboard;

import android.widget.LinearLayout;

class WeightResetTask implements Runnable {
    final KeyboardPanel panel;

    WeightResetTask(KeyboardPanel keyboardPanel) {
        this.panel = keyboardPanel;
    }

    @Override
    public void run() {
        ((LinearLayout.LayoutParams) this.panel.panelView.getLayoutParams()).weight = 1.0f;
    }
}
