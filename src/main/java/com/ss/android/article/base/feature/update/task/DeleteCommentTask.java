/*
 * Deletes a dynamic, a reply or a comment by id on a background thread. type selects the endpoint,
 * and the response is reported to a Handler as message 10001 carrying a DeleteCommentResult. On
 * success the result collects the related ids parsed from the reply's data object. On failure it
 * carries an errorCode and, when the server supplies one, an errorMessage. Success and failure
 * share the same message code, so receivers must inspect errorCode, which stays at its default 0
 * on success.
 */
package com.ss.android.article.base.feature.update.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.feature.app.constant.ApiUrls;
import com.ss.android.common.BaseThread;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.http.legacy.message.NameValuePair;
import com.ss.android.newmedia.util.ApkInstallUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentTask extends BaseThread {
    private final Context context;
    private final Handler handler;
    private long commentId;
    private int type;
    /**
     * When true a request gets two attempts, otherwise one. Only exceptions judged retryable use
     * up an attempt.
     */
    private final boolean retryable;

    public static class DeleteCommentResult {
        public long commentId;
        public int type;
        public int errorCode;
        public String errorMessage;
        public List<Long> dongtaiIds = new ArrayList<Long>();
        public List<Pair<Long, Long>> replyPairs = new ArrayList<Pair<Long, Long>>();
    }

    public DeleteCommentTask(Context context, Handler handler, long commentId, int type, boolean retryable) {
        super("DeleteCommentThread");
        this.context = context == null ? null : context.getApplicationContext();
        this.handler = handler;
        this.commentId = commentId;
        this.type = type;
        this.retryable = retryable;
    }

    /**
     * Adds dongtai_id to dongtaiIds only when it is above 0. A (reply_dongtai_id,
     * dongtai_comment_id) pair is added only when both are above 0, and missing keys count as 0. A
     * null json adds nothing.
     */
    private void parseDongtaiIds(JSONObject json, DeleteCommentResult result) throws JSONException {
        if (json != null) {
            try {
                long dongtaiId = json.optLong("dongtai_id", 0);
                if (dongtaiId > 0) {
                    result.dongtaiIds.add(dongtaiId);
                }
                long dongtaiCommentId = json.optLong("dongtai_comment_id", 0);
                long replyDongtaiId = json.optLong("reply_dongtai_id", 0);
                if (replyDongtaiId > 0 && dongtaiCommentId > 0) {
                    result.replyPairs.add(new Pair(replyDongtaiId, dongtaiCommentId));
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return;
    }

    @Override
    public void run() {
        DeleteCommentResult result = new DeleteCommentResult();
        result.commentId = commentId;
        result.type = type;
        UrlBuilder params = new UrlBuilder();
        // Type 5, 6 and 4 each map to their own endpoint. Any other type ends the thread without
        // sending a message to the handler.
        if (type == 5) {
            params.setUrl(ApiUrls.deleteDongtaiUrl);
        } else if (type == 6) {
            params.setUrl(ApiUrls.deleteReplyUrl);
        } else if (type == 4) {
            params.setUrl(ApiUrls.deleteCommentByIdUrl);
        } else {
            return;
        }
        params.addParam("id", commentId);
        String req = params.getUrl();
        List<NameValuePair> headers = params.getParams();
        int errorCode = 18;
        int retryCount = retryable ? 2 : 1;
        int i = 0;
        // Each pass either reports and breaks, or, after a retryable exception, increments i and
        // tries again. Example: retryable true, the first post throws a retryable error so i
        // becomes 1, and the second reply is {"message":"error","data":{"name":"x"}}. The result
        // then carries errorCode 18 and errorMessage "x".
        while (true) {
            if (i < retryCount) {
                try {
                    String resp = NetworkInfoUtils.executePost(8192, req, headers);
                    if (resp != null && resp.length() != 0) {
                        JSONObject json = new JSONObject(resp);
                        // getString throws when message is absent. That exception is handled by
                        // the catch below like a network error.
                        String message = json.getString("message");
                        if ("success".equals(message)) {
                                // The result is sent before the break, so the failure report after
                                // the if block is skipped.
                                parseDongtaiIds(json.optJSONObject("data"), result);
                            if (handler != null) {
                                Message msg = handler.obtainMessage(10001);
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                            break;
                        } else if ("error".equals(message)) {
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                result.errorMessage = data.optString("name");
                            }
                            errorCode = 18;
                        } else {
                            errorCode = 17;
                        }

                        Logger.d("snssdk", "update_delete error: " + resp);
                    } else {
                        errorCode = 18;
                    }
                } catch (Throwable e) {
                    // A non-retryable exception keeps its mapped code and falls through to the
                    // failure report without retrying.
                    errorCode = TTUtils.getErrorCode(context, e);
                    if (ApkInstallUtils.isRetryableError(errorCode)) {
                        i++;
                        continue;
                    }
                }
            }

            // Reached after a non-success reply, an empty reply, a non-retryable exception, or
            // once i reaches retryCount. In that last case errorCode holds the code of the final
            // exception.
            if (handler != null) {
                Message msg = handler.obtainMessage(10001);
                result.errorCode = errorCode;
                msg.obj = result;
                handler.sendMessage(msg);
            }
            break;
        }
    }
}
