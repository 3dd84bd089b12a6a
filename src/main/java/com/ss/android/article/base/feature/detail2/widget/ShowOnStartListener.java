/*
 * Animator listener that makes the title bar's title image visible as the animation starts, so the
 * image is shown for the whole animation rather than after it.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowOnStartListener extends AnimatorListenerAdapter {
    final DetailTitleBar titleBar;

    ShowOnStartListener(DetailTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        titleBar.titleImage.setVisibility(View.VISIBLE);
    }
}
