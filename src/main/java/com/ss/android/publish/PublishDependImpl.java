/*
 * Implements IPublishDepend by delegating elsewhere: PublishManager handles post tasks and
 * listeners, PostDraftManager handles drafts, and the two entrance classes show the publisher
 * dialogs. createRepostIntent and toPublish fill the same extras for TTSendPostActivity from
 * PublishOptions. toPublish also launches the activity, trying a fragment first, then an Activity
 * for a result, then a plain context. Most Context parameters serve only to reach the
 * PublishManager instance. notifyShared and startSendPostActivity have empty bodies.
 */
package com.ss.android.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ss.android.article.common.exposed.publish.PublishLauncher;
import com.ss.android.article.common.model.ugc.IAttachmentList;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.module.IPublishDepend;
import com.ss.android.article.common.module.ISendPostListener;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.publish.entrance.ConcernPublishEntrance;
import com.ss.android.publish.entrance.MainPublishEntrance;
import com.ss.android.publish.send.PostDraftManager;
import com.ss.android.publish.send.PublishManager;
import com.ss.android.publish.send.TTSendPostActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class PublishDependImpl implements IPublishDepend {
    @Override
    public void addSendPostListener(Context context, ISendPostListener listener) {
        PublishManager.getInstance(context).addListener(listener);
    }

    @Override
    public void addSendTTPostTask(Context context, UgcPost post, boolean isRepost,
            String repostExt, long coverEntityId, int coverSource, String tag,
            boolean hasPicture) {
        // A null post is ignored, so no task is queued and no listener is told.
        if (post != null) {
            PublishManager.getInstance(context)
                    .publish(post, isRepost, repostExt,
                             coverEntityId, coverSource, tag,
                             hasPicture);
        }
    }

    @Override
    public Intent createRepostIntent(Context context, PublishLauncher.PublishOptions options) {
        // toPublish writes the same keys, so a change here should be mirrored there.
        Intent intent = new Intent(context, TTSendPostActivity.class);
        intent.putExtra("concern_id", options.getThreadId());
        intent.putExtra("show_et_status", options.getSource());
        intent.putExtra("concern_screen_name", options.getTitle());
        intent.putExtra("from_where", options.getMode());
        intent.putExtra("post_content_hint", options.getTopic());
        // Attachments and retweet model are added only when present. The cast needs the held
        // object to be Serializable at run time, or it throws ClassCastException.
        if (options.getAttachments().isPresent()) {
            intent.putExtra("media_attachment_list", (Serializable) options.getAttachments().get());
        }
        intent.putExtra("show_softwindow", true);
        intent.putExtra("gd_ext_json", options.getExtra());
        // A negative source type leaves the extra out entirely instead of storing the negative
        // value.
        if (options.getSourceType() >= 0) {
            intent.putExtra("activity_trans_type",
                    options.getSourceType());
        }

        if (options.getRetweetModel().isPresent()) {
            intent.putExtra("retweet_model", (Serializable) options.getRetweetModel().get());
        }

        return intent;
    }

    @Override
    public Intent createSendTTPostIntent(Context context) {
        return new Intent(context, TTSendPostActivity.class);
    }

    @Override
    public long getTimeStamp() {
        // No context is passed in, so the manager is reached through the app context.
        return PublishManager.getInstance(NewMediaApp.getAppContext()).getCreatedAt();
    }

    @Override
    public ArrayList<TTPostDraft> loadDrafts() {
        return PostDraftManager.getInstance().getDrafts();
    }

    @Override
    public void notifyShared(PublishLauncher ctx) {
    }

    @Override
    public void removeSendPostListener(Context context, ISendPostListener listener) {
        PublishManager.getInstance(context).removeListener(listener);
    }

    @Override
    public void removeSendTTPostTask(Context context, long entityId) {
        PublishManager.getInstance(context).cancelTask(entityId);
    }

    @Override
    public void removeTTPostDrafts(long entityId) {
        PostDraftManager.getInstance().removeDraftsOf(entityId);
    }

    @Override
    public void showMediaMakerConcernDialog(Activity context, String categroy, View anchor, JSONObject extraJson, long userId, boolean[] flags, int coverEntityId, String label) {
        // The int cover id fills the entrance's transType and the label fills pageName, following
        // the constructor's parameter order.
        ConcernPublishEntrance entrance =
                new ConcernPublishEntrance(context, categroy, extraJson, userId, anchor, flags, coverEntityId, label);
        entrance.show();
    }

    @Override
    public void showMediaMakerDialog(Activity context, String categroy, View adapter, JSONObject extraJson) {
        MainPublishEntrance entrance = new MainPublishEntrance(context, categroy, extraJson);
        // The anchor must be set before show, because show reads it when building the dialog.
        entrance.setAnchorView(adapter);
        entrance.show();
    }

    @Override
    public void startSendPostActivity(Activity context, IAttachmentList images, JSONObject extra) {
        // do nothing
    }

    @Override
    public void startSendTTPostTask(Context context) {
        // Starts PublishManager's worker; queued tasks go through it.
        PublishManager.getInstance(context).startWorker();
    }

    @Override
    public void toPublish(PublishLauncher ctx, int requestCode) {
        Intent in = new Intent();
        PublishLauncher.PublishOptions options = ctx.getOptions();
        in.putExtra("concern_id", options.getThreadId());
        in.putExtra("show_et_status", options.getSource());
        in.putExtra("concern_screen_name", options.getTitle());
        in.putExtra("from_where", options.getMode());
        in.putExtra("post_content_hint", options.getTopic());
        if (options.getAttachments().isPresent()) {
            in.putExtra("media_attachment_list", (Serializable) options.getAttachments().get());
        }
        in.putExtra("show_softwindow", true);
        in.putExtra("gd_ext_json", options.getExtra());
        if (options.getSourceType() >= 0) {
            in.putExtra("activity_trans_type", options.getSourceType());
        }
        if (options.getRetweetModel().isPresent()) {
            in.putExtra("retweet_model", (Serializable) options.getRetweetModel().get());
        }
        // A present fragment wins even if a context is also present. If neither is present,
        // nothing is started and the intent is dropped.
        if (ctx.getFragment().isPresent()) {
            in.setClass(ctx.getFragment().get().getContext(), TTSendPostActivity.class);
            ctx.getFragment().get().startActivityForResult(in, requestCode);
        } else if (ctx.getContext().isPresent()) {
            in.setClass(ctx.getContext().get(), TTSendPostActivity.class);
            Context context = ctx.getContext().get();
            // Only an Activity can return a result. Other contexts use startActivity, and
            // requestCode is lost.
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(in, requestCode);
            } else {
                context.startActivity(in);
            }
        }
    }
}
