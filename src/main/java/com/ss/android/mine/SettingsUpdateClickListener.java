/*
 * Click handler that asks the owning settings activity to show its comment dialog and keeps no
 * state.
 */
package com.ss.android.mine;

import android.view.View;

class SettingsUpdateClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    SettingsUpdateClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showCommentDialog();
    }
}
