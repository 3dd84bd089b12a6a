package com.ss.android.mediachooser;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.DimensionUtils;

/**
 * Sets the count view to GONE only after the animation ends, so it stays visible while the
 * animation plays.
 */
class HideAfterAnimationListener implements Animation.AnimationListener {
   final MediaChooserFragment fragment;

   HideAfterAnimationListener(MediaChooserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      DimensionUtils.setViewVisibility(this.fragment.countView, View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
