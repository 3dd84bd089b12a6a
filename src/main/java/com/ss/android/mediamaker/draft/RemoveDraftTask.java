/*
 * Deletes the stored draft of one post on a background thread, then announces the deletion.
 * doInBackground loads every draft through the IPublishDepend proxy. For each draft whose post id
 * equals the given post's id, it removes the pending send task and the stored draft, and it flags
 * the post as deleted. The matched draft's concern id goes to onPostExecute, which dispatches a
 * post-action event with code 0, the post id and that concern id.
 */
package com.ss.android.mediamaker.draft;

import android.content.Context;
import android.os.AsyncTask;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.module.IPublishDepend;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.depend.DependLocator;

import java.util.ArrayList;
import java.util.List;

final class RemoveDraftTask extends AsyncTask<Void, Void, Long> {

    final UgcPost post;
    final Context context;

    RemoveDraftTask(UgcPost post, Context context) {
        this.post = post;
        this.context = context;
    }

    @Override
    protected Long doInBackground(Void... params) {
        // Stays 0 when no draft matches. If several drafts share the id, the concern id of the
        // last match is the one returned.
        Long concernId = 0L;
        List<TTPostDraft> ttPostDrafts =
                new ArrayList<TTPostDraft>(
                        DependLocator.getOrCreateProxy(IPublishDepend.class)
                                .loadDrafts());
        if (CollectionUtils.isEmpty(ttPostDrafts)) {
            return concernId;
        }

        for (TTPostDraft postDraft : ttPostDrafts) {
            if (postDraft.mPost != null && postDraft.mPost.id == post.id) {
                DependLocator.getOrCreateProxy(IPublishDepend.class)
                        .removeSendTTPostTask(context, postDraft.mPost.id);
                DependLocator.getOrCreateProxy(IPublishDepend.class).removeTTPostDrafts(postDraft.mPost.id);
                post.isDeleted = true;
                concernId = postDraft.mConcernId;
            }
        }
        return concernId;
    }

    @Override
    protected void onPostExecute(Long concernId) {
        onDraftsRemoved(concernId);
    }

    protected void onDraftsRemoved(Long concernId) {
        EventDispatcher.dispatch(BaseAppData.POST_ACTION_CALLBACK_TYPE, 0, Long.valueOf(post.id), concernId);
    }
}
