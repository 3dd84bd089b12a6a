/*
 * Hides the soft keyboard on any touch of the view it is attached to and returns false. The event
 * is not consumed, so the view still handles it as usual.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class SearchTouchListener implements View.OnTouchListener {
    final SearchFriendsActivity activity;
    
    SearchTouchListener(final SearchFriendsActivity searchfriendsactivity) {
        this.activity = searchfriendsactivity;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        KeyboardUtils.hideKeyboard(this.activity);
        return false;
    }
}
