/*
 * Listens to the remove animation of one RecyclerView item in FriendItemAnimator. Start and end go
 * to the remove dispatch hooks. On end the holder leaves removeAnimations and the animator checks
 * whether all animations are finished.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RemoveAnimatorListener
extends FriendItemAnimator.AnimationListenerBase {
    final FriendItemAnimator animator;
    final RecyclerView.ViewHolder holder;
    final ViewPropertyAnimatorCompat animation;

    RemoveAnimatorListener(FriendItemAnimator animator, RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.animation.setListener((ViewPropertyAnimatorListener) null);
        // Alpha goes back to 1 so that a view recycled for another item is not shown with the
        // alpha the animation left behind.
        view.setAlpha(1.0f);
        this.animator.dispatchRemoveFinished(this.holder);
        this.animator.removeAnimations.remove(this.holder);
        this.animator.checkAnimationsFinished();
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchRemoveStarting(this.holder);
    }
}
