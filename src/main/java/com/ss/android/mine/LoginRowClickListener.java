/*
 * Account-row click handler that forwards each doClick to the owning settings activity's
 * onSignOutClick and keeps no state.
 */
package com.ss.android.mine;

import android.view.View;

import com.ss.android.account.listener.AccountClickListener;

class LoginRowClickListener extends AccountClickListener {
    final BaseSettingActivity owner;

    LoginRowClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void doClick(View v) {
        owner.onSignOutClick();
    }
}
