/*
 * Writes the search count to AppContext when the develop switch flips: on stores 1 and off stores
 * 3, matching DevelopActivity, which shows the switch on only for a count of 1.
 */
package com.ss.android.mine;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.ui.view.SwitchButton;

class SearchCountSwitchListener implements SwitchButton.OnCheckStateChangeListener {
    final DevelopActivity owner;

    SearchCountSwitchListener(DevelopActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCheckStateChanged(SwitchButton sw, boolean isOn) {
        AppContext.getInstance().setSearchCount(isOn ? 1 : 3);
        return true;
    }
}
