/*
 * Switch handler that passes the new on/off state straight to the owner's setNotifyEnabled and
 * returns true, without setting settingsChanged.
 */
package com.ss.android.mine;

import com.ss.android.common.ui.view.SwitchButton;

class PrivacySwitchListener implements SwitchButton.OnCheckStateChangeListener {
    final BaseSettingActivity owner;

    PrivacySwitchListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCheckStateChanged(SwitchButton sw, boolean isOn) {
        owner.setNotifyEnabled(isOn);
        return true;
    }
}
