/*
 * Animates a flash mask: each frame multiplies the animator's float value by a mask length
 * computed once from the view's size, stores the result in the view's maskHeight and redraws it.
 */
package com.ss.android.article.common;

import android.animation.ValueAnimator;

class FlashMaskUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FeedFlashMaskView maskView;
    int maskHeight;

    FlashMaskUpdateListener(FeedFlashMaskView maskView) {
        this.maskView = maskView;
        maskHeight = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (maskHeight == 0) {
            int viewHeight = maskView.getHeight();
            int viewWidth = maskView.getWidth();
            if (viewWidth != 0) {
                // Integer math: with height 100 and width 200 it gives 2*(100*100/200+200) = 500.
                // While the width is still 0 the length stays 0 and is computed again on the next
                // frame.
                maskHeight = (2 * (viewHeight * viewHeight / viewWidth + viewWidth));
            }
        }

        maskView.maskHeight = (int) ((Float) animation.getAnimatedValue() * maskHeight);
        maskView.invalidate();
    }

}
