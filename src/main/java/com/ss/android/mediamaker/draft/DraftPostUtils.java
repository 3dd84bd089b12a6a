package com.ss.android.mediamaker.draft;

import android.content.Context;

import com.ss.android.article.common.model.ugc.UgcPost;

/**
 * Actions on a post draft shown in the upload list; each runs as a background task.
 */
public class DraftPostUtils {

    public static void deletePost(Context context, UgcPost post) {
        new RemoveDraftTask(post, context).execute();
    }

    public static void resendPost(Context context, UgcPost post) {
        new ResendDraftTask(post, context).execute();
    }
}
