package com.ss.android.account.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on one click and drops the ones that follow it within
 * {@link #MIN_INTERVAL} ms, so a double tap acts once.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
