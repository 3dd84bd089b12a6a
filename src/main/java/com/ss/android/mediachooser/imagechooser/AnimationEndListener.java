/*
 * Listens to an animation and marks the given image view as selected once that animation finishes;
 * start and repeat events do nothing.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.animation.Animation;
import android.widget.ImageView;

class AnimationEndListener implements Animation.AnimationListener {
  final ImageGridAdapter owner;
  final ImageView imageView;

  AnimationEndListener(final ImageGridAdapter adapter, final ImageView imageView) {
    this.owner = adapter;
    this.imageView = imageView;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    imageView.setSelected(true);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
