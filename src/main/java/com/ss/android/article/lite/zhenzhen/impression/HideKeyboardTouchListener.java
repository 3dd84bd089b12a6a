/*
 * Hides the soft keyboard for FeedDetailActivity on every touch event reaching the attached view.
 * Returning false leaves the touch for the view's own handling.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final FeedDetailActivity activity;

    HideKeyboardTouchListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.hideKeyboard(activity);
        return false;
    }

}
