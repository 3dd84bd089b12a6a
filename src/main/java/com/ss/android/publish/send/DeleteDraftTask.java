/*
 * Runs PostDraftManager.removeDraftsOf for one draft id on an AsyncTask worker thread, which keeps
 * the draft store off the main thread; PublishResultCallback starts it after a successful commit.
 */
package com.ss.android.publish.send;

import android.os.AsyncTask;

class DeleteDraftTask extends AsyncTask<Void, Void, Void> {
    final PublishResultCallback resultHandler;
    final long draftId;

    DeleteDraftTask(PublishResultCallback resultHandler, long draftId) {
        this.resultHandler = resultHandler;
        this.draftId = draftId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PostDraftManager.getInstance().removeDraftsOf(draftId);
        return null;
    }
}
