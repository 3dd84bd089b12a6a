/*
 * Drives a translucent black scrim on the album list, turning each animator float into a
 * background alpha that rises when fading in and falls otherwise.
 */
package com.ss.android.mediachooser;

import android.animation.ValueAnimator;
import android.graphics.Color;

class BackgroundDimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final MediaChooserFragment owner;
    final boolean fadeIn;

    BackgroundDimUpdater(MediaChooserFragment mediaChooserfragment, boolean flag) {
        owner = mediaChooserfragment;
        fadeIn = flag;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        // At an animated value of 0.5 the alpha is (int)(0.5*255*0.4) = 51, and the ceiling at 1.0
        // is 102.
        int alpha = ((int) ((fadeIn ? ((Float) valueanimator.getAnimatedValue()).floatValue() : 1.0F - ((Float) valueanimator.getAnimatedValue()).floatValue()) * 255F * 0.4F));
        owner.albumListView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }
}
