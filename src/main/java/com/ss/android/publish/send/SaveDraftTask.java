/*
 * Writes a task's UgcPost, already marked failed with its error text by PublishResultCallback,
 * back through PostDraftManager.updateDraft on an AsyncTask worker thread.
 */
package com.ss.android.publish.send;

import android.os.AsyncTask;

class SaveDraftTask extends AsyncTask<Void, Void, Void> {
    final PublishResultCallback resultHandler;
    final PublishTask task;

    SaveDraftTask(PublishResultCallback resultHandler, PublishTask task) {
        this.resultHandler = resultHandler;
        this.task = task;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PostDraftManager.getInstance().updateDraft(task.postData);
        return null;
    }
}
