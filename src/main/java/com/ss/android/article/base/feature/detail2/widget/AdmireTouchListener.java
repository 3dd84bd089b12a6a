package com.ss.android.article.base.feature.detail2.widget;

import android.view.MotionEvent;
import android.view.View;

class AdmireTouchListener implements View.OnTouchListener {
    final AdmireRewardBar admireRewardBar;

    AdmireTouchListener(AdmireRewardBar admireRewardBar) {
        this.admireRewardBar = admireRewardBar;
    }

    /**
     * Codes 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL, so the button sits at half
     * alpha only while pressed. Returning false leaves the event to the click listener.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (admireRewardBar.MARK_admireButton != null) {
                    admireRewardBar.MARK_admireButton.setAlpha(0.5f);
                    break;
                }
                break;
            case 1:
            case 3:
                if (admireRewardBar.MARK_admireButton != null) {
                    admireRewardBar.MARK_admireButton.setAlpha(1.0f);
                    break;
                }
                break;
        }
        return false;
    }
}
