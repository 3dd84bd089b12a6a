/*
 * Forwards each click on the view it is attached to into MineActivity.onBackBtnClick on the owning
 * activity.
 */
package com.ss.android.mine;

import android.view.View;

class BackButtonClickListener implements android.view.View.OnClickListener {
    final MineActivity owner;

    BackButtonClickListener(MineActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackBtnClick();
    }
}
