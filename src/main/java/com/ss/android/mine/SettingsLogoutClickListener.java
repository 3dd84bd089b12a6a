/*
 * Click handler that asks the owning settings activity to show its bandwidth dialog and keeps no
 * state.
 */
package com.ss.android.mine;

import android.view.View;

class SettingsLogoutClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    SettingsLogoutClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showBandwidthDialog();
    }
}
