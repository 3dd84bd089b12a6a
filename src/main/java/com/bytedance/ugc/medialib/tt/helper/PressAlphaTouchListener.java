/*
 * Dims a view to 0.6 alpha while pressed and restores full alpha on release or cancel; returning
 * false leaves the view's own touch handling working.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指按压的时候 alpha=0.6
 */
final class PressAlphaTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(1);
                break;
        }
        return false;
    }
}
