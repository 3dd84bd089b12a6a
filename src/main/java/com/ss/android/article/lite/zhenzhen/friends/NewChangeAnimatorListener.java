/*
 * Listens to the animation that brings in the new view of an item change in FriendItemAnimator,
 * with changeInfo.newHolder as the holder. Start and end are reported as change events with the
 * old-item flag false. At end it clears the listener, resets the view state, removes newHolder
 * from changeAnimations and has the animator check whether all work is done.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class NewChangeAnimatorListener
extends FriendItemAnimator.AnimationListenerBase {
    final FriendItemAnimator animator;
    final FriendItemAnimator.ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animation;
    final View newView;
    final RecyclerView.ViewHolder holder;

    NewChangeAnimatorListener(FriendItemAnimator animator, FriendItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimatorCompat animation, View newView, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.changeInfo = changeInfo;
        this.animation = animation;
        this.newView = newView;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(View view) {
        this.animation.setListener((ViewPropertyAnimatorListener) null);
        // Alpha and translation are reset on newView and scale on holder.itemView, so a view that
        // is recycled later does not keep the state the animation left.
        this.newView.setAlpha(1.0f);
        this.newView.setTranslationX(0.0f);
        this.newView.setTranslationY(0.0f);
        this.holder.itemView.setScaleX(1.0f);
        this.holder.itemView.setScaleY(1.0f);
        // The false flag marks this as the new side of the change, which OldChangeAnimatorListener
        // reports with true.
        this.animator.dispatchChangeFinished(this.changeInfo.newHolder, false);
        this.animator.changeAnimations.remove(this.changeInfo.newHolder);
        this.animator.checkAnimationsFinished();
    }

    @Override
    public void onAnimationStart(View view) {
        this.animator.dispatchChangeStarting(this.changeInfo.newHolder, false);
    }
}
