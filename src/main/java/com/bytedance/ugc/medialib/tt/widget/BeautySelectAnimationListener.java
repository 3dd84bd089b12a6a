/*
 * Animation callback bound to one beauty selector view; only the end event is overridden, and it
 * sets that view to GONE, which also removes it from layout.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.view.View;
import android.view.animation.Animation;

import com.ss.android.article.base.ui.AnimationListenerAdapter;

class BeautySelectAnimationListener extends AnimationListenerAdapter {

    final BeautySelectView owner;

    BeautySelectAnimationListener(BeautySelectView beautyselectview) {
        super();
        owner = beautyselectview;
    }

    public void onAnimationEnd(Animation animation) {
        // The view is hidden only once the animation finishes.
        owner.setVisibility(View.GONE);
    }
}
