/*
 * Runs the countdown on a main-looper Handler. start reports the full count at once, then a
 * runnable that reposts itself lowers the shared remaining counter once a second until it reaches
 * 0. The context is not used.
 */
package com.ss.android.account.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Counts the resend wait down from 60 seconds, telling the listener each second and 0 at the end.
 */
public class CountdownTimer {
    public static final int SECONDS = 60;

    public interface Callback {
        void onCountdownTick(int seconds);
    }

    public interface OnTickListener extends Callback {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private int remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            callback.onCountdownTick(remaining);
            // At 0 the chain stops after the last report, so a full run makes 61 calls, from 60
            // down to 0.
            if (remaining > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownTimer(Context context, Callback callback) {
        this.callback = callback;
    }

    public void start() {
        // Removing any pending tick first means a restart never runs two chains at once.
        handler.removeCallbacks(tick);
        remaining = SECONDS;
        callback.onCountdownTick(remaining);
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        // cancel leaves remaining as it was; the next start resets it to 60.
        handler.removeCallbacks(tick);
    }
}
