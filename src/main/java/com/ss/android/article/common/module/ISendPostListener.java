/*
 * Receives publish outcomes. onPostResult carries an error code, thread id, post and marker;
 * onDraftResult carries a draft and a force-update flag. Listeners are registered through
 * IPublishDepend.addSendPostListener.
 */
package com.ss.android.article.common.module;

import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcMarker;
import com.ss.android.article.common.model.ugc.UgcPost;

public interface ISendPostListener {

    public void onPostResult(final int errorCode, final long threadId, UgcPost post, UgcMarker marker);

    public void onDraftResult(boolean forceUpdate, TTPostDraft post);

}
