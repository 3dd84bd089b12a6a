/*
 * Writes each animated float into the record button's uAnim field and invalidates the button, so
 * each animation frame repaints it with that value.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

class RecorderButtonUUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    final RecorderButton owner;
    
    RecorderButtonUUpdateListener(RecorderButton recorderbutton) {
        owner = recorderbutton;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        owner.uAnim = ((Float)valueanimator.getAnimatedValue()).floatValue();
        owner.invalidate();
    }
}
