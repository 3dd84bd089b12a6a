package com.ss.android.article.base.ui;

import android.view.animation.Animation;

/**
 * At the end of the click animation's hiding half the view turns to its other state and image,
 * then shows again.
 */
class HideAnimationListener extends AnimationListenerAdapter {
    final AnimationImageView view;

    HideAnimationListener(AnimationImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.selected = !view.selected;
        int resId = view.otherResId;
        view.otherResId = view.currentResId;
        view.currentResId = resId;
        view.setImageResource(resId);
        view.startAnimation(view.showSet);
    }
}
