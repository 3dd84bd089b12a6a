/*
 * Runs the deferred remove animations for one batch of view holders that FriendItemAnimator queued
 * in pendingRemovals.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

class RemoveAnimationsRunnable
implements Runnable {
    final FriendItemAnimator animator;
    final ArrayList holders;

    RemoveAnimationsRunnable(FriendItemAnimator animator, ArrayList holders) {
        this.animator = animator;
        this.holders = holders;
    }

    @Override
    public void run() {
        Iterator iterator = this.holders.iterator();
        while (iterator.hasNext()) {
            this.animator.animateRemoveImpl((RecyclerView.ViewHolder)iterator.next());
        }
        // The batch is taken out of pendingRemovals and then emptied after every holder has
        // started, so neither the queue nor the list keeps holders already animating.
        this.animator.pendingRemovals.remove(this.holders);
        this.holders.clear();
    }
}
