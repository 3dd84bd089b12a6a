/*
 * Starts each queued move animation of one batch on the owning animator, using the stored start
 * and end coordinates of each holder.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import java.util.ArrayList;
import java.util.Iterator;

class EntryBatchRunnable implements Runnable {
    final FriendItemAnimator owner;
    final ArrayList entries;

    EntryBatchRunnable(FriendItemAnimator owner, ArrayList entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public void run() {
        Iterator moveIterator = this.entries.iterator();

        while(moveIterator.hasNext()) {
            FriendItemAnimator.MoveInfo moveInfo = (FriendItemAnimator.MoveInfo)moveIterator.next();
            this.owner.runMoveAnimation(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }

        // Emptying the batch and then removing it from movesList marks it as no longer waiting to
        // run.
        this.entries.clear();
        this.owner.movesList.remove(this.entries);
    }
}
