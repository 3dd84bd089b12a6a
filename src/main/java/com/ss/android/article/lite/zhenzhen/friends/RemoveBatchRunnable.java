/*
 * Runs each queued change animation of one batch through the owning animator's runChangeAnimation,
 * then empties the batch and removes it from the owner's changesList, so it is no longer pending.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import java.util.ArrayList;
import java.util.Iterator;

class RemoveBatchRunnable implements Runnable {
    final FriendItemAnimator owner;
    final ArrayList entries;

    RemoveBatchRunnable(FriendItemAnimator owner, ArrayList entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public void run() {
        Iterator changeIterator = this.entries.iterator();

        while(changeIterator.hasNext()) {
            FriendItemAnimator.ChangeInfo changeInfo = (FriendItemAnimator.ChangeInfo)changeIterator.next();
            this.owner.runChangeAnimation(changeInfo);
        }

        this.entries.clear();
        this.owner.changesList.remove(this.entries);
    }
}
