/*
 * Animator listener that shows the title bar's title image when an animation starts, calling
 * setVisibility only if the image is not already visible, so repeated starts change nothing.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ConditionalShowListener extends AnimatorListenerAdapter {
    final DetailTitleBar titleBar;

    ConditionalShowListener(DetailTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (titleBar.titleImage.getVisibility() != View.VISIBLE) {
            titleBar.titleImage.setVisibility(View.VISIBLE);
        }
    }
}
