/*
 * Posted 200 ms after toggleInput hides a panel; it schedules a further 200 ms weight reset.
 */
package com.ss.android.article.base.utils.keyboard;

class ReshowTask implements Runnable {
    final KeyboardPanel panel;

    ReshowTask(KeyboardPanel keyboardPanel) {
        super();
        this.panel = keyboardPanel;
    }

    @Override
    public void run() {
        this.panel.scheduleWeightReset();
    }
}
