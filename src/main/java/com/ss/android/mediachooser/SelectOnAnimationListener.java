/*
 * Marks the given view selected once the animation ends. animateSelection uses it so the check
 * icon turns selected only after the count text has finished scaling in.
 */
package com.ss.android.mediachooser;

import android.view.animation.Animation;
import android.widget.ImageView;

class SelectOnAnimationListener implements Animation.AnimationListener {
   final ImageView view;
   final AlbumAdapter adapter;

   SelectOnAnimationListener(AlbumAdapter adapter, ImageView view) {
      this.adapter = adapter;
      this.view = view;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      this.view.setSelected(true);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
