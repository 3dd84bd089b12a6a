/*
 * Animator listener for the show animation. When the animation ends, it counts down the activity's
 * readyLatch, releasing anything waiting on it. If finishOnEnd is set and the online fragment
 * exists, it then runs submitSearch(true, true) on that fragment.
 */
package com.ss.android.mediachooser;

import android.animation.Animator;

final class ShowAnimatorListener implements Animator.AnimatorListener {

    final MediaChooserActivity activity;
    final boolean finishOnEnd;

    ShowAnimatorListener(MediaChooserActivity activity, boolean finishOnEnd) {
        this.activity = activity;
        this.finishOnEnd = finishOnEnd;
    }

    @Override public void onAnimationStart(Animator animation) {
    }

    @Override public void onAnimationEnd(Animator animation) {
        // The latch is counted down before the search check, so waiters are released even when no
        // search runs.
        activity.readyLatch.countDown();

        if (activity.onlineFragment != null && finishOnEnd) {
            activity.onlineFragment.submitSearch(true, true);
        }
    }

    @Override public void onAnimationCancel(Animator animation) {

    }

    @Override public void onAnimationRepeat(Animator animation) {
    }
}
