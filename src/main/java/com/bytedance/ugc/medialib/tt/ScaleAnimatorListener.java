/*
 * Animator update listener that applies the animated float to the target view's X and Y scale,
 * resizing it evenly without touching opacity. For example, 1.2 draws the view 20% larger.
 */
package com.bytedance.ugc.medialib.tt;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 缩放动画监听
 *
 */
class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoShootFragment fragment;
    final View targetView;

    ScaleAnimatorListener(final VideoShootFragment fragment,
                          final View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final float scale = (float)animation.getAnimatedValue();
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
    }

}
