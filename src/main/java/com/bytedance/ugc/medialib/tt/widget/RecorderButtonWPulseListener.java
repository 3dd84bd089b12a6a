/*
 * Writes each animated float into the record button's wAnim field and redraws;
 * RecorderButtonWUpdateListener writes the same field, so the latest update wins.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

class RecorderButtonWPulseListener implements ValueAnimator.AnimatorUpdateListener {

    final RecorderButton owner;

    RecorderButtonWPulseListener(RecorderButton recorderbutton) {
        owner = recorderbutton;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        owner.wAnim = ((Float)valueanimator.getAnimatedValue()).floatValue();
        owner.invalidate();
    }
}
