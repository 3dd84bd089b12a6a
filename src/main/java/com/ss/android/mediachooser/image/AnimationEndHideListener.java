/*
 * Animation listener that, when an animation ends, passes View.GONE for the owning
 * PreviewFragment's countBadge to DimensionUtils.setViewVisibility. The start and repeat callbacks
 * do nothing.
 */
package com.ss.android.mediachooser.image;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.DimensionUtils;

class AnimationEndHideListener implements Animation.AnimationListener {
    final PreviewFragment owner;

    AnimationEndHideListener(PreviewFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs only at the end, so the badge keeps its state while the animation plays.
        DimensionUtils.setViewVisibility(owner.countBadge, View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
