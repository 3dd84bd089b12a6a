/*
 * Click handler that asks the owning settings activity to show its refresh dialog and keeps no
 * state.
 */
package com.ss.android.mine;

import android.view.View;

class SettingsProfileClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    SettingsProfileClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showRefreshDialog();
    }
}
