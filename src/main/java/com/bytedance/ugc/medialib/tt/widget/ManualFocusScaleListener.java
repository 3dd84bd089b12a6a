/*
 * Copies each animated float straight into the focus view's radius and redraws, so the animator's
 * start and end values are the radius range drawn.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

class ManualFocusScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final ManualFocusView view;
    
    ManualFocusScaleListener(ManualFocusView manualfocusview) {
        view = manualfocusview;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        view.radius = ((Float)valueanimator.getAnimatedValue()).floatValue();
        view.invalidate();
    }
}
