/*
 * Animation update listener that turns the animator's float value into the alpha of a black
 * background on the activity's contentView.
 */
package com.ss.android.mediachooser;

import android.animation.ValueAnimator;
import android.graphics.Color;

final class BackgroundAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    final MediaChooserActivity activity;

    BackgroundAlphaUpdater(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The animator must yield Float values for this cast; the alpha reaches at most half
        // opacity, e.g. 1.0 gives 127 and 0.5 gives 63.
        int color = (int) (value * 255.0F * 0.5F);
        activity.contentView.setBackgroundColor(Color.argb(color, 0, 0, 0));
    }
}
