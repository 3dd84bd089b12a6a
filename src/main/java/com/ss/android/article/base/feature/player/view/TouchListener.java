/*
 * Forwards every touch on the player's root view to its handleTouch, whose return value decides
 * whether the touch is consumed.
 */
package com.ss.android.article.base.feature.player.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义视图触摸监听器
 */

class TouchListener implements View.OnTouchListener {

    final BasePlayerView owner;

    TouchListener(BasePlayerView owner1) {
        owner = owner1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        return owner.handleTouch(motionEvent);
    }
}
