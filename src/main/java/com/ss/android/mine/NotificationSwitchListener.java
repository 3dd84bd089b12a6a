/*
 * Switch handler that marks the owner's settings as changed and passes the new on/off state to the
 * app's back-pressed refresh setting, returning true.
 */
package com.ss.android.mine;

import com.ss.android.common.ui.view.SwitchButton;

class NotificationSwitchListener implements SwitchButton.OnCheckStateChangeListener {
    final BaseSettingActivity owner;

    NotificationSwitchListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCheckStateChanged(SwitchButton sw, boolean isOn) {
        owner.settingsChanged = true;
        owner.app.setBackPressedRefreshEnabled(isOn);
        return true;
    }
}
