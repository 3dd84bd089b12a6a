package com.ss.android.article.lite.zhenzhen;

import java.util.TimerTask;

/**
 * Timer task that clears backPressedOnce, on the Timer's own thread.
 */
class MainActivity2ResetTimerTask extends TimerTask {

    final ZhenzhenMainActivity2 activity;

    MainActivity2ResetTimerTask(ZhenzhenMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
