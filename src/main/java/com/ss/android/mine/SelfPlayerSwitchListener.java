/*
 * Developer-screen switch handler that writes each new on/off state to the self player flag of the
 * AppContext singleton and returns true.
 */
package com.ss.android.mine;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.ui.view.SwitchButton;

class SelfPlayerSwitchListener implements SwitchButton.OnCheckStateChangeListener {
    final DevelopActivity owner;

    SelfPlayerSwitchListener(DevelopActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCheckStateChanged(SwitchButton sw, boolean isOn) {
        AppContext.getInstance().setSelfPlayerEnabled(isOn);
        return true;
    }
}
