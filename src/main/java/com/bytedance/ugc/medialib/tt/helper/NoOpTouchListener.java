/*
 * Touch listener that consumes nothing, so events still reach the view's own handling.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
