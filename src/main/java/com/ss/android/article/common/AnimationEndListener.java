/*
 * Closes the preview screen when an animation ends, recording stay time first; the start, cancel
 * and repeat callbacks do nothing.
 */
package com.ss.android.article.common;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
    final ThumbPreviewActivity activity;

    AnimationEndListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A screen that is already finishing neither records stay time nor finishes again.
        if (!activity.isFinishing()) {
            activity.accumulateStayTime();
            activity.finishWithStayTime();
        }
    }
}
