/*
 * Animator listener that sets the activity's animating flag when the animation starts. When the
 * animation ends, it clears the flag and then finishes the activity, so the activity closes only
 * once the animation is over.
 */
package com.ss.android.mediachooser;

import android.animation.Animator;

final class ExitAnimatorListener implements Animator.AnimatorListener {

    final MediaChooserActivity activity;

    ExitAnimatorListener(MediaChooserActivity activity) {
        this.activity = activity;
    }

    @Override public void onAnimationStart(Animator animation) {
        activity.animating = true;
    }

    @Override public void onAnimationEnd(Animator animation) {
        activity.animating = false;
        activity.finish();
    }

    @Override public void onAnimationCancel(Animator animation) {
    }

    @Override public void onAnimationRepeat(Animator animation) {
    }
}
