/*
 * Completes the count view's shrink animation by setting the view GONE once the animation ends, so
 * the hidden count stops taking layout space. Start and repeat events are ignored.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;
import android.view.animation.Animation;

import com.bytedance.common.utility.DimensionUtils;

class HideAnimationListener implements Animation.AnimationListener{

    final ImageChooserFragment fragment;

    HideAnimationListener(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding waits for the end so the 160 ms shrink stays visible before the view disappears.
        DimensionUtils.setViewVisibility((View) fragment.countView, View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
