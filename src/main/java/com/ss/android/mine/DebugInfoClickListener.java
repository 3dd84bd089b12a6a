/*
 * Counts quick taps in the owner activity's lastClickTime and click count fields. The unlocking
 * tap sets debugMode and shows the text from buildDebugInfo, and every later tap returns early.
 */
package com.ss.android.mine;

import android.view.View;

class DebugInfoClickListener implements View.OnClickListener {
    private static final int UNLOCK_CLICKS = 5;
    private static final long MAX_INTERVAL = 1000L;
    final BaseSettingActivity owner;

    DebugInfoClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Five clicks, each within a second of the last, unlock the debug block once.
        if (owner.debugMode) {
            return;
        }
        long now = System.currentTimeMillis();
        // A gap over MAX_INTERVAL restarts the count. After a long pause, taps at 0, 500 and 1600
        // ms give counts 1, 2 and then 1 again.
        if (now - owner.lastClickTime > MAX_INTERVAL) {
            owner.clickedCountForUnlockingHidden = 0;
        }
        owner.lastClickTime = now;
        owner.clickedCountForUnlockingHidden++;
        if (owner.clickedCountForUnlockingHidden >= UNLOCK_CLICKS) {
            owner.clickedCountForUnlockingHidden = 0;
            owner.debugMode = true;
            owner.debugInfoText.setText(owner.buildDebugInfo());
        }
    }
}
