/*
 * Updates the preview's black backdrop alpha on each frame of the 0-to-1 animator from
 * animateBackdrop.
 */
package com.ss.android.mediachooser.video;

import android.animation.ValueAnimator;
import android.graphics.Color;

class BackgroundAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoPreviewActivity activity;
    final boolean enter;
    final boolean fromDrag;

    BackgroundAnimationListener(VideoPreviewActivity videoPreviewActivity, boolean enter, boolean fromDrag) {
        this.activity = videoPreviewActivity;
        this.enter = enter;
        this.fromDrag = fromDrag;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Entering fades in with the animated value; leaving fades out as 1 minus it.
        float alpha = this.enter ? ((Float) animation.getAnimatedValue()).floatValue() : 1.0f - ((Float) animation.getAnimatedValue()).floatValue();
        if (this.fromDrag) {
            // After a drag the animator value is ignored and alpha follows the content's downward
            // offset. For example, top 300 of height 1200 gives 0.75.
            alpha = 1.0f - ((1.0f * ((float) this.activity.contentView.getTop())) / ((float) this.activity.contentView.getHeight()));
        }
        // Alpha is halved, so full opacity gives 127 (255 × 0.5 = 127.5, truncated).
        this.activity.dragLayout.setBackgroundColor(Color.argb((int) ((255.0f * alpha) * 0.5f), 0, 0, 0));
    }
}
