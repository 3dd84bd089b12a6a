/*
 * On every animation frame, copies the animated float to the target's translationY. Frames are
 * skipped while no target is set, and the cast relies on the animator being built with ofFloat.
 */
package com.ss.android.publish.entrance.ui;

import android.animation.ValueAnimator;

class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewSlideAnimator owner;

    SlideUpdateListener(ViewSlideAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (owner.target != null) {
            float value = (float) animation.getAnimatedValue();
            owner.target.setTranslationY(value);
        }
    }
}
