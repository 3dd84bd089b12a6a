/*
 * Click handler that asks the owning settings activity to run its version check and keeps no
 * state.
 */
package com.ss.android.mine;

import android.view.View;

class CheckVersionClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    CheckVersionClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.checkVersion();
    }
}
