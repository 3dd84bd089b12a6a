/*
 * Chains the count view's two-step pop: when the grow-to-1.3x animation ends, it starts the stored
 * settle-back animation on the same view.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ShowAnimationListener implements Animation.AnimationListener{

    final ImageChooserFragment fragment;
    /**
     * The follow-up animation from 1.3x back to 1x, distinct from the finished animation passed to
     * the callbacks.
     */
    final ScaleAnimation animation;

    ShowAnimationListener(ImageChooserFragment fragment, ScaleAnimation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.countView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
