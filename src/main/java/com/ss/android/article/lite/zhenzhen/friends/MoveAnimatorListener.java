/*
 * Listens to the move animation of one RecyclerView item in FriendItemAnimator. Start and end go
 * to the animator's move dispatch hooks. On end the holder leaves moveAnimations and the animator
 * checks whether every animation is done. deltaX and deltaY record which axes the move used.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class MoveAnimatorListener
extends FriendItemAnimator.AnimationListenerBase {
    final FriendItemAnimator animator;
    final RecyclerView.ViewHolder holder;
    final int deltaX;
    final int deltaY;
    final ViewPropertyAnimatorCompat animation;

    MoveAnimatorListener(FriendItemAnimator animator, RecyclerView.ViewHolder holder, int deltaX, int deltaY, ViewPropertyAnimatorCompat animation) {
        this.animator = animator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(View view) {
        // A cancel resets only the axes that moved. For example, a purely vertical move (deltaX 0,
        // deltaY 40) clears translationY alone and leaves any X translation as it is.
        if (this.deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // Clearing the listener stops the reused view animator from reporting a later animation
        // against this holder.
        this.animation.setListener((ViewPropertyAnimatorListener) null);
        this.animator.dispatchMoveFinished(this.holder);
        this.animator.moveAnimations.remove(this.holder);
        this.animator.checkAnimationsFinished();
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchMoveStarting(this.holder);
    }
}
