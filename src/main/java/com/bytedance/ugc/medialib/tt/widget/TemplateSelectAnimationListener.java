/*
 * Animation callback bound to one template selector view; only the end event is overridden, and it
 * sets the view to GONE, which also removes it from layout.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.view.View;
import android.view.animation.Animation;

import com.ss.android.article.base.ui.AnimationListenerAdapter;

class TemplateSelectAnimationListener extends AnimationListenerAdapter {
    final TemplateSelectView owner;

    TemplateSelectAnimationListener(TemplateSelectView templateselectview) {
        super();
        owner = templateselectview;
    }

    public void onAnimationEnd(Animation animation) {
        // Hiding waits for the animation to end.
        owner.setVisibility(View.GONE);
    }
}
