/*
 * Animator update listener that drives a target view's scale and opacity together from the
 * animated float, so the view grows or shrinks and fades in step.
 */
package com.bytedance.ugc.medialib.tt;

import android.animation.ValueAnimator;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;

/**
 * 缩放渐变动画监听
 */
class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoShootFragment fragment;
    final View targetView;
    final boolean hideOnFadeOut;

    FadeAnimatorListener(final VideoShootFragment fragment,
                         final View targetView,
                         final boolean hideOnFadeOut) {
        this.fragment = fragment;
        this.targetView = targetView;
        this.hideOnFadeOut = hideOnFadeOut;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // One value feeds X scale, Y scale and alpha alike; for example 0.5 draws the view at half
        // size and half opacity.
        final float scale = (float)animation.getAnimatedValue();
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
        targetView.setAlpha(scale);
        // When hideOnFadeOut is false, the view is set GONE once the value is 0.05 or below, such
        // as near the end of an animation running toward 0. When it is true, the view stays laid
        // out.
        if (!hideOnFadeOut && scale<=0.05){
            DimensionUtils.setViewVisibility(targetView, View.GONE);
        }
    }
}
