/*
 * On any touch, hides the soft keyboard and the comment input box, then lets the touch go on to
 * normal handling.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class DiscoveryTouchHideListener implements View.OnTouchListener {
    final DiscoveryFragment fragment;

    DiscoveryTouchHideListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (fragment.mCommentInputView != null) {
            KeyboardUtils.hideKeyboard(fragment.getActivity());
            fragment.mCommentInputView.setVisibility(View.GONE);
        }
        // Returning false leaves the event unconsumed, so scrolling and clicks still reach the
        // view.
        return false;
    }
}
