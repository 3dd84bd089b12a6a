/*
 * Scrolls the chooser layout vertically to each animated integer and logs it at debug level;
 * because scrollTo is used, every value is an absolute scroll position rather than a step, and 0
 * means unscrolled.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;

import com.bytedance.common.utility.Logger;

class OpenOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoChooserScrollDownLayout owner;

    OpenOffsetUpdateListener(VideoChooserScrollDownLayout videochooserscrolldownlayout) {
        owner = videochooserscrolldownlayout;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        int offset = ((Integer)valueanimator.getAnimatedValue()).intValue();
        Logger.debug("VideoChooserScrollDownLayout", "Open Offset = " + offset);
        owner.scrollTo(0, offset);
    }
}
