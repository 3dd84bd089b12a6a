/*
 * Click handler that asks the owning settings activity to show its font size dialog and keeps no
 * state.
 */
package com.ss.android.mine;

import android.view.View;

class SettingsAboutClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    SettingsAboutClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showFontSizeDialog();
    }
}
