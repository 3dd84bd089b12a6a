/*
 * Click handler that asks the owning settings activity to show its clear-cache dialog and keeps no
 * state.
 */
package com.ss.android.mine;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    ClearCacheClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showClearCacheDialog();
    }
}
