/*
 * Runs measureKeyboardHeight on its listener's panel; PanelSwitchListener posts it 200 ms after a
 * panel switch.
 */
package com.ss.android.article.base.utils.keyboard;

class KeyboardHeightTask implements Runnable {
    final PanelSwitchListener listener;

    KeyboardHeightTask(PanelSwitchListener panelSwitchListener) {
        super();
        this.listener = panelSwitchListener;
    }

    @Override
    public void run() {
        this.listener.panel.measureKeyboardHeight();
    }
}
