/*
 * Animator listener that sets the title bar's title image to INVISIBLE, which keeps its layout
 * space, once the animation ends; a cancelled animator also reports its end.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnEndListener extends AnimatorListenerAdapter {
    final DetailTitleBar titleBar;

    HideOnEndListener(DetailTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        titleBar.titleImage.setVisibility(View.INVISIBLE);
    }
}
