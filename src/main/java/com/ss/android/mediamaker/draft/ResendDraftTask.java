/*
 * Re-queues the stored draft of one post for sending on a background thread, then announces it.
 * doInBackground loads drafts through IPublishDepend only when that dependency is available, and
 * treats its absence as an empty list. Each draft whose post id equals the given post's id is
 * added as a send task with its forward flag, city, concern id, origin and freshly built category
 * event params, and then the send queue is started. onPostExecute dispatches a post-action event
 * with code 5 and the post id.
 */
package com.ss.android.mediamaker.draft;

import android.content.Context;
import android.os.AsyncTask;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.article.base.utils.CategoryEventParams;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.module.IPublishDepend;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.depend.DependLocator;

import java.util.ArrayList;
import java.util.List;

final class ResendDraftTask extends AsyncTask<Void, Void, Void> {

    final UgcPost post;
    final Context context;

    ResendDraftTask(UgcPost post, Context context) {
        this.post = post;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<TTPostDraft> ttPostDrafts;
        if (DependLocator.isAvailable(IPublishDepend.class)) {
            ttPostDrafts = DependLocator.getOrCreateProxy(IPublishDepend.class)
                    .loadDrafts();
        } else {
            ttPostDrafts = new ArrayList<TTPostDraft>();
        }

        if (CollectionUtils.isEmpty(ttPostDrafts)) {
            return null;
        }

        for (TTPostDraft postDraft : ttPostDrafts) {
            if (postDraft.mPost != null && postDraft.mPost.id == post.id) {
                // Cleared before the task is queued. Each matching draft gets its own
                // addSendTTPostTask and startSendTTPostTask calls.
                post.isSending = false;
                String params2 = new CategoryEventParams().build().toString();
                DependLocator.getOrCreateProxy(IPublishDepend.class)
                        .addSendTTPostTask(context, postDraft.mPost, postDraft.isForward,
                                postDraft.mCity, postDraft.mConcernId, postDraft.mFromWhere,
                                params2, true);
                DependLocator.getOrCreateProxy(IPublishDepend.class).startSendTTPostTask(context);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void mVoid) {
        super.onPostExecute(mVoid);
        if (post != null) {
            EventDispatcher.dispatch(BaseAppData.POST_ACTION_CALLBACK_TYPE, 5, Long.valueOf(post.id));
        }
    }
}
