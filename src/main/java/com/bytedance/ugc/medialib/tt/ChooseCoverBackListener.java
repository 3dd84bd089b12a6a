/*
 * Click listener that hands a tap to the cover activity's back handling, so the button acts the
 * same as the system back key.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

/**
 * 返回事件
 *
 */
class ChooseCoverBackListener implements View.OnClickListener {

    final ChooseCoverActivity activity;

    ChooseCoverBackListener(final ChooseCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }

}
