/*
 * Touch listener that hides the soft keyboard on any touch and removes the profile fragment's
 * comment input from layout, but only when that input view exists.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class CommentInputTouchListener implements View.OnTouchListener {
    final ZZUserProfileActivityFragment fragment;

    CommentInputTouchListener(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.mCommentInputView != null) {
            KeyboardUtils.hideKeyboard(this.fragment.activity);
            this.fragment.mCommentInputView.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
}
