/*
 * Dismisses the comment input whenever the watched view is touched: hides the keyboard and the
 * input view, then returns false so the touch still reaches the view underneath.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class ImpressionFragmentTouchListener implements View.OnTouchListener {
    final ImpressionFragment fragment;

    ImpressionFragmentTouchListener(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.mCommentInputView != null) {
            KeyboardUtils.hideKeyboard(fragment.getActivity());
            fragment.mCommentInputView.setVisibility(View.GONE);
        }
        return false;
    }
}
