/*
 * When the animator ends, sets the focus view's state to 1 through setFocusState; a cancelled
 * Animator also reports its end, so this runs then too.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ManualFocusAnimatorEndListener extends AnimatorListenerAdapter {

    final ManualFocusView view;
    
    ManualFocusAnimatorEndListener(ManualFocusView manualfocusview) {
        view = manualfocusview;
    }

    public void onAnimationEnd(Animator animator) {
        view.setFocusState(1);
    }
}
