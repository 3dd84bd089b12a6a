/*
 * Hides the fragment's control panel while its entering transition runs and shows it when the
 * animation ends; repeats are ignored.
 */
package com.ss.android.mediachooser.video;

import android.view.animation.Animation;

class PlayerAnimationListener implements Animation.AnimationListener {
    final VideoPlayFragment fragment;

    PlayerAnimationListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.setControlsVisible(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.setControlsVisible(false);
    }
}
