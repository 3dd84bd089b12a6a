/*
 * Runs measureKeyboardHeight on the panel; TouchListener posts it 200 ms after each touch on the
 * input view.
 */
package com.ss.android.article.base.utils.keyboard;

class TouchDelayTask implements Runnable {
    final TouchListener touchListener;

    TouchDelayTask(TouchListener touchListener) {
        super();
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        this.touchListener.panel.measureKeyboardHeight();
    }
}
