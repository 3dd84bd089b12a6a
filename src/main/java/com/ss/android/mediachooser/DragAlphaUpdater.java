/*
 * Animation update listener that sets the activity's black background alpha, either from the
 * animated value or from the panel's current position.
 */
package com.ss.android.mediachooser;

import android.animation.ValueAnimator;
import android.graphics.Color;

final class DragAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    final MediaChooserActivity activity;
    final boolean showing;
    final boolean dragMode;

    DragAlphaUpdater(MediaChooserActivity activity, boolean showing, boolean dragMode) {
        this.activity = activity;
        this.showing = showing;
        this.dragMode = dragMode;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // With showing false the value is mirrored as 1 minus the animated value, e.g. 0.2 becomes
        // 0.8.
        float value = showing ? (float) animation.getAnimatedValue() : 1.0f -
                (float) animation.getAnimatedValue();
        float ratio;
        // In drag mode the animated value is ignored and the dim tracks how much of the panel is
        // still in place: top 600 on height 1200 gives 0.5.
        if (dragMode) {
            float h1 = activity.animatedView.getTop() * 1.0f;
            float h2 = activity.animatedView.getHeight();
            ratio = 1.0f - h1 / h2;
        } else {
            ratio = value;
        }

        // Caps at half opacity; a ratio of 0.5 gives alpha 63.
        int color = (int) (ratio * 255.0F * 0.5F);
        activity.contentView.setBackgroundColor(Color.argb(color, 0, 0, 0));
    }
}
