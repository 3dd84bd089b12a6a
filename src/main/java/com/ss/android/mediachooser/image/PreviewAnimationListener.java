/*
 * Drives the activity's backdrop. Each animator frame turns the progress into a black background
 * whose alpha reaches at most half opacity.
 */
package com.ss.android.mediachooser.image;

import android.animation.ValueAnimator;
import android.graphics.Color;

class PreviewAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  final ImagePreviewActivity activity;
  final boolean show;
  final boolean byDrag;

  PreviewAnimationListener(final ImagePreviewActivity activity, final boolean show,
      final boolean byDrag) {
    this.activity = activity;
    this.show = show;
    this.byDrag = byDrag;
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator animation) {
    float progress;
    if (show) {
      progress = ((Float) animation.getAnimatedValue()).floatValue();
    } else {
      // When hiding, progress runs from 1 down to 0.
      progress = 1 - ((Float) animation.getAnimatedValue()).floatValue();
    }
    if (byDrag) {
      // During a drag the animated value is ignored and progress follows how far the container has
      // moved down; e.g. a top of 200 with a height of 1000 gives 0.8.
      progress = 1.0f - (activity.fragmentContainer.getTop() * 1.0f / activity.fragmentContainer.getHeight());
    }
    // Progress 1 gives (int)(1*255*0.5) = 127, so the backdrop never becomes fully opaque.
    final int c = (int) (progress * 255 * 0.5);
    activity.rootLayout.setBackgroundColor(Color.argb(c, 0, 0, 0));
  }
}
