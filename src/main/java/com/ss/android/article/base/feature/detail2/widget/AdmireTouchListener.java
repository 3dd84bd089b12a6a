/*
 * Gives the admire button press feedback by halving its alpha while a finger is down and restoring
 * full opacity on release or cancel.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.view.MotionEvent;
import android.view.View;

class AdmireTouchListener implements View.OnTouchListener {
    final AdmireRewardBar admireRewardBar;

    AdmireTouchListener(AdmireRewardBar admireRewardBar) {
        this.admireRewardBar = admireRewardBar;
    }

    /**
     * The button sits at half alpha only while pressed. Returning false leaves the event to the
     * click listener.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN, UP and CANCEL are handled, so the button stays at half alpha through MOVE
        // events until the gesture ends.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (admireRewardBar.MARK_admireButton != null) {
                    admireRewardBar.MARK_admireButton.setAlpha(0.5f);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (admireRewardBar.MARK_admireButton != null) {
                    admireRewardBar.MARK_admireButton.setAlpha(1.0f);
                    break;
                }
                break;
        }
        return false;
    }
}
