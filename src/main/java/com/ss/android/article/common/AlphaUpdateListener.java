/*
 * Feeds each frame of an integer-valued animator into the preview screen's content background
 * alpha, so the backdrop fade follows the animator's current value.
 */
package com.ss.android.article.common;

import android.animation.ValueAnimator;

import com.ss.android.article.base.utils.AlphaUtils;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ThumbPreviewActivity activity;

    AlphaUpdateListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        AlphaUtils.setBackgroundAlpha(activity.contentLayout,
                ((Integer) animation.getAnimatedValue()).intValue());
    }
}
