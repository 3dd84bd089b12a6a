/*
 * Touch handler that dismisses the fragment's comment input by hiding the soft keyboard and
 * setting the input view to GONE, if that view is bound.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class CommentHideTouchListener implements View.OnTouchListener {

    final CircleFragment fragment;

    CommentHideTouchListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.mCommentInputView != null) {
            KeyboardUtils.hideKeyboard(fragment.getActivity());
            fragment.mCommentInputView.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the touched view still gets the event
        // for its own scrolling and clicks.
        return false;
    }
}
