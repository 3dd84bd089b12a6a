/*
 * Listens to the animation that takes out the old view of an item change in FriendItemAnimator,
 * with changeInfo.oldHolder as the holder. Start and end are reported with the old-item flag true.
 * At end the old holder leaves changeAnimations and the animator checks whether everything has
 * finished.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class OldChangeAnimatorListener
extends FriendItemAnimator.AnimationListenerBase {
    final FriendItemAnimator animator;
    final FriendItemAnimator.ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animation;

    OldChangeAnimatorListener(FriendItemAnimator animator, FriendItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimatorCompat animation) {
        this.animator = animator;
        this.changeInfo = changeInfo;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.animation.setListener((ViewPropertyAnimatorListener) null);
        // The reset targets the animated view itself and covers alpha and translation only. Scale
        // is not touched here, unlike in the new-view listener.
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        this.animator.dispatchChangeFinished(this.changeInfo.oldHolder, true);
        this.animator.changeAnimations.remove(this.changeInfo.oldHolder);
        this.animator.checkAnimationsFinished();
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchChangeStarting(this.changeInfo.oldHolder, true);
    }
}
