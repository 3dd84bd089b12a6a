package com.ss.android.article.base.feature.update.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.article.base.feature.app.constant.ApiUrls;
import com.ss.android.article.base.feature.update.model.Comment;
import com.ss.android.common.ApiThread;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a comment (or a reply) on an update in the background and tells the handler, when there is
 * one, with message 1005 on success or 1006 on failure; the comment is the message's object and a
 * failure leaves the server's error code in its resultCode.
 */
public class CommentTask extends ApiThread {
    private final Handler handler;
    private final Comment comment;

    public CommentTask(Context context, Handler handler, Comment comment) {
        super("CommentTask");
        this.handler = handler;
        this.comment = comment;
    }

    public CommentTask(Context context, Comment comment) {
        this(context, null, comment);
    }

    @Override
    public void run() {
        boolean ok = false;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(comment.id));
            params.put("content", comment.content);
            if (comment.parentId > 0) {
                params.put("reply_comment_id", String.valueOf(comment.parentId));
            }
            if (comment.quote != null) {
                params.put("quote", comment.quote);
            }
            JSONObject json = new JSONObject(NetworkUtils.executePost(-1, ApiUrls.postCommentUrl, params));
            ok = isApiSuccess(json);
            comment.resultCode = ok ? 0 : json.optInt("err_no", 18);
        } catch (Exception e) {
            comment.resultCode = 18;
        }
        if (handler != null) {
            handler.obtainMessage(ok ? 1005 : 1006, comment).sendToTarget();
        }
    }
}
