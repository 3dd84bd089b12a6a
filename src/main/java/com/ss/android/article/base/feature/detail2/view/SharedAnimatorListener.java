package com.ss.android.article.base.feature.detail2.view;

import android.animation.ValueAnimator;

import com.ss.android.article.base.utils.ViewUtils;

/** Fades the screen's background with the bars (the animator's value is the alpha, 0 to 255). */
class SharedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final NewDetailActivity activity;

    SharedAnimatorListener(NewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewUtils.setBackgroundAlpha(activity.getContentContainer(), (Integer) animation.getAnimatedValue());
    }
}
