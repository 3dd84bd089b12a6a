/*
 * Publishing services for posts: building and starting send intents and tasks, loading and
 * removing drafts, registering ISendPostListener callbacks, and opening publish, repost and
 * media-maker screens. Send tasks are added with a whole post but removed by thread id alone, and
 * drafts are likewise removed by thread id.
 */
package com.ss.android.article.common.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ss.android.article.common.exposed.publish.PublishLauncher;
import com.ss.android.article.common.model.ugc.IAttachmentList;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcPost;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IPublishDepend {

    int ENTER_MENTION_CONTACT = 1;
    int ENTER_MENTION_TOPIC = 2;

    /**
     * Request code 4, distinct from IMediaMakerDepend.REQUEST_CODE_PICK_IMAGE (100), so one screen
     * can tell both results apart.
     */
    int REQUEST_CODE_MENTION_CONTACT = 4;

    Intent createSendTTPostIntent(Context context);

    void startSendTTPostTask(Context context);

    long getTimeStamp();

    /**
     * Pairs with removeSendPostListener, which takes the same context and listener arguments.
     */
    void addSendPostListener(Context context, ISendPostListener listener);

    ArrayList<TTPostDraft> loadDrafts();

    void removeSendPostListener(Context context, ISendPostListener listener);

    void removeTTPostDrafts(final long thread_id);

    void addSendTTPostTask(Context context, UgcPost post, boolean isSharePost,
            String fromAction, long fromPageId, int reforward_type, String fromGid,
            boolean shareToTopic);

    void removeSendTTPostTask(Context context, long threadId);

    void toPublish(PublishLauncher launcher,int enterType);

    void notifyShared(PublishLauncher launcher);

    Intent createRepostIntent(Context context, PublishLauncher.PublishOptions options);

    void startSendPostActivity(final Activity activity, IAttachmentList attachments, final JSONObject postObj);

    void showMediaMakerDialog(final Activity activity,final String category,View anchor,JSONObject jsonObject);

    /**
     * Takes the same inputs as showMediaMakerDialog, plus a group id, an array of share flags, a
     * feed type and a source.
     */
    void showMediaMakerConcernDialog(final Activity activity,final String category,View anchor,
            JSONObject jsonObject,long groupId,boolean[] shares,int feedType,String source);
}
