/*
 * Writes each animated float into the record button's xAnim field and invalidates the button, so
 * every animation frame repaints it with that value.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

class RecorderButtonXUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RecorderButton owner;

    RecorderButtonXUpdateListener(RecorderButton recorderbutton) {
        owner = recorderbutton;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        owner.xAnim = ((Float)valueanimator.getAnimatedValue()).floatValue();
        owner.invalidate();
    }
}
