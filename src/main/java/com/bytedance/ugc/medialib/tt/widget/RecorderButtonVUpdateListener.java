/*
 * Writes each animated float into the record button's vAnim field and invalidates the button, so
 * each animation frame repaints it with that value.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

class RecorderButtonVUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    final RecorderButton owner;
    
    RecorderButtonVUpdateListener(RecorderButton recorderbutton) {
        owner = recorderbutton;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        owner.vAnim = ((Float)valueanimator.getAnimatedValue()).floatValue();
        owner.invalidate();
    }
}
