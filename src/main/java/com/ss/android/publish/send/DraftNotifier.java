/*
 * Runnable that passes one draft result, the success flag and the draft itself, to each listener
 * in the static PublishManager.listeners list, in list order.
 */
package com.ss.android.publish.send;

import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.module.ISendPostListener;

class DraftNotifier implements Runnable {
    final PublishManager owner;
    final boolean succeeded;
    final TTPostDraft draft;

    DraftNotifier(PublishManager owner, boolean succeeded, TTPostDraft draft) {
        this.owner = owner;
        this.succeeded = succeeded;
        this.draft = draft;
    }

    @Override
    public void run() {
        for (ISendPostListener listener : PublishManager.listeners) {
            listener.onDraftResult(this.succeeded, this.draft);
        }
    }
}
