/*
 * Drives the focus view's drawing fields from one animated float and redraws on each frame.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

class ManualFocusAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final ManualFocusView view;
    
    ManualFocusAnimationListener(ManualFocusView manualfocusview) {
        view = manualfocusview;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        // Worked ends: at f=1, scale 4, radius 32, alpha 255, stroke width 1; at f=0, 0, 41, 0 and
        // 5.
        view.scale = f * 4F;
        view.radius = 41F - f * 9F;
        view.alpha = f * 255F;
        view.strokeWidth = 5F - 4F * f;
        view.invalidate();
    }
}
