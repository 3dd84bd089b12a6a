/*
 * Listens to the add animation of one RecyclerView item run by FriendItemAnimator. Start and end
 * go to the animator's dispatch hooks. On end the holder leaves addAnimations and the animator
 * checks whether every running animation has finished. A cancel puts the target view's scale back
 * to 1.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class AddAnimatorListener
extends FriendItemAnimator.AnimationListenerBase {
    final FriendItemAnimator animator;
    final View targetView;
    final ViewPropertyAnimatorCompat animation;
    final RecyclerView.ViewHolder holder;

    AddAnimatorListener(FriendItemAnimator animator, View targetView, ViewPropertyAnimatorCompat animation, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.targetView = targetView;
        this.animation = animation;
        this.holder = holder;
    }

    @Override
    public void onAnimationCancel(View view) {
        this.targetView.setScaleX(1.0f);
        this.targetView.setScaleY(1.0f);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is detached first because the view's animator object is reused, and a later
        // animation on this view must not call back into this holder's bookkeeping.
        this.animation.setListener((ViewPropertyAnimatorListener) null);
        this.animator.dispatchAddFinished(this.holder);
        this.animator.addAnimations.remove(this.holder);
        this.animator.checkAnimationsFinished();
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchAddStarting(this.holder);
    }
}
