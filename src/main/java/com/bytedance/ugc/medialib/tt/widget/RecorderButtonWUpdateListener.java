/*
 * Writes each animated float into the record button's wAnim field and redraws; the same field is
 * also written by RecorderButtonWPulseListener, so the latest update wins.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

class RecorderButtonWUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    final RecorderButton owner;
    
    RecorderButtonWUpdateListener(RecorderButton recorderbutton) {
        owner = recorderbutton;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        owner.wAnim = ((Float)valueanimator.getAnimatedValue()).floatValue();
        owner.invalidate();
    }
}
