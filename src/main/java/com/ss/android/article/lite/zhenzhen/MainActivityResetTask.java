/*
 * A timer task that clears isTimerPending on the activity. It runs on the Timer's own thread, not
 * the main thread.
 */
package com.ss.android.article.lite.zhenzhen;

import java.util.TimerTask;

class MainActivityResetTask extends TimerTask {

    final ZhenzhenMainActivity activity;

    MainActivityResetTask(ZhenzhenMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isTimerPending = false;
    }
}
