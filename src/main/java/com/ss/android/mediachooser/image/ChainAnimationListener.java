/*
 * Chains two scale animations on the fragment's count badge, so the badge grows past full size and
 * then settles back.
 */
package com.ss.android.mediachooser.image;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class ChainAnimationListener implements Animation.AnimationListener {

  final PreviewFragment fragment;
  final ScaleAnimation nextAnimation;

  ChainAnimationListener(final PreviewFragment fragment, final ScaleAnimation next) {
    this.fragment = fragment;
    this.nextAnimation = next;
  }

  @Override
  public void onAnimationStart(final Animation animation) {
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    // Starts the second step, from 1.3 back to 1.0 as built in animateCountBadge, only once the
    // first step from 0 to 1.3 has ended.
    this.fragment.countBadge.startAnimation(this.nextAnimation);
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
  }
}
