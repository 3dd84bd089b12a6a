/*
 * Developer-screen switch handler that writes each new on/off state to the search recommend flag
 * of the AppContext singleton and returns true.
 */
package com.ss.android.mine;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.ui.view.SwitchButton;

class SearchRecommendSwitchListener implements SwitchButton.OnCheckStateChangeListener {
    final DevelopActivity owner;

    SearchRecommendSwitchListener(DevelopActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCheckStateChanged(SwitchButton sw, boolean isOn) {
        AppContext.getInstance().setSearchRecommendEnabled(isOn);
        return true;
    }
}
