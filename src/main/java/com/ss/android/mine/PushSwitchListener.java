package com.ss.android.mine;

import com.ss.android.common.ui.view.SwitchButton;

class PushSwitchListener implements SwitchButton.OnCheckStateChangeListener {
    final BaseSettingActivity owner;

    PushSwitchListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCheckStateChanged(SwitchButton sw, boolean isOn) {
        // On stores load-image mode 1 and off stores 0, as init reads it back.
        owner.settingsChanged = true;
        owner.app.setLoadImageMode(isOn ? 1 : 0);
        return true;
    }
}
