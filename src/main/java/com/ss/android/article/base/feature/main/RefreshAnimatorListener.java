/*
 * Ties the repeating refresh spin to the activity's refreshPending flag. The flag is set when the
 * animation starts. On each repeat, a cleared flag cancels the animation and resets the icon's
 * rotation to zero, so clearing the flag stops the spin only at the end of the current cycle.
 */
package com.ss.android.article.base.feature.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RefreshAnimatorListener extends AnimatorListenerAdapter {

    final ArticleMainActivityBase activity;

    RefreshAnimatorListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.refreshPending = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (!activity.refreshPending) {
            animation.cancel();
            activity.refreshIcon.setRotation(0.0F);
        }
    }
}
