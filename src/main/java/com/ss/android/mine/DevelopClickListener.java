/*
 * Click handler that opens DevelopActivity, using the owning settings activity as the intent's
 * context, and keeps no state.
 */
package com.ss.android.mine;

import android.content.Intent;
import android.view.View;

class DevelopClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    DevelopClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, DevelopActivity.class));
    }
}
