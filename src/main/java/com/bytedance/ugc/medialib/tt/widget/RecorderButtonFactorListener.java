/*
 * Writes each animated float into the record button's factor field, logs it at debug level and
 * invalidates the button so it redraws with the new value.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

import com.bytedance.common.utility.Logger;

class RecorderButtonFactorListener implements ValueAnimator.AnimatorUpdateListener {

	final RecorderButton owner;

	RecorderButtonFactorListener(RecorderButton recorderbutton) {
		owner = recorderbutton;
	}

	public void onAnimationUpdate(ValueAnimator valueanimator) {
		owner.factor = ((Float) valueanimator.getAnimatedValue()).floatValue();
		Logger.debug("RecorderButton", "AnimatorFactor = " + owner.factor);
		owner.invalidate();
	}
}
