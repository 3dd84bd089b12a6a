/*
 * Chains two animations on the fragment's count view: when the listened animation ends, the stored
 * scale animation starts on that same view. The two therefore play one after the other instead of
 * overlapping.
 */
package com.ss.android.mediachooser;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ReplayAnimationListener implements Animation.AnimationListener {
   final MediaChooserFragment fragment;
   final ScaleAnimation scaleAnimation;

   ReplayAnimationListener(MediaChooserFragment fragment, ScaleAnimation scaleAnimation) {
      this.fragment = fragment;
      this.scaleAnimation = scaleAnimation;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.fragment.countView.startAnimation(this.scaleAnimation);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
