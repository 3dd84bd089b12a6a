/*
 * Wraps a CountdownTimer and passes each remaining-seconds value on to its own callback. start
 * restarts the 60-second count, and stop drops any pending ticks.
 */
package com.ss.android.account.utils;

import android.content.Context;

/**
 * The older login screen's resend countdown, as {@link CountdownTimer}.
 */
public class CountdownHelper {

    public interface Callback {
        void onTick(int timeRemaining);
    }

    private final CountdownTimer timer;

    public CountdownHelper(Context context, final Callback callback) {
        this.timer = new CountdownTimer(context, new CountdownTimer.Callback() {
            @Override
            public void onCountdownTick(int seconds) {
                // Runs on the main thread, with 60 at start and then each second down to 0.
                callback.onTick(seconds);
            }
        });
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.cancel();
    }
}
