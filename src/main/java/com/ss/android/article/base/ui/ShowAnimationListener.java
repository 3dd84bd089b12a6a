package com.ss.android.article.base.ui;

import android.view.animation.Animation;

/** The click animation is over once the view has shown again: it takes state changes again. */
class ShowAnimationListener extends AnimationListenerAdapter {
    final AnimationImageView view;

    ShowAnimationListener(AnimationImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.animating = false;
    }
}
