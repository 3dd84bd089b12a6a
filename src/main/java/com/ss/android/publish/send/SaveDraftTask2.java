/*
 * AsyncTask that, in its background method, updates the draft's stored post and then adds the
 * draft through PostDraftManager; doInBackground only casts its parameters and forwards them to
 * saveDraft.
 */
package com.ss.android.publish.send;

import android.os.AsyncTask;

import com.ss.android.article.common.model.ugc.TTPostDraft;

class SaveDraftTask2 extends AsyncTask {
    final PublishManager owner;
    final TTPostDraft draft;

    SaveDraftTask2(PublishManager owner, TTPostDraft draft) {
        this.owner = owner;
        this.draft = draft;
    }

    protected Void saveDraft(Void... arrayOfVoid) {
        PostDraftManager.getInstance().updateDraft(this.draft.mPost);
        PostDraftManager.getInstance().addDraft(this.draft);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveDraft((Void[]) params);
    }
}
