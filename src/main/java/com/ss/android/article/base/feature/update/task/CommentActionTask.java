/*
 * Sends one comment action (digg, post comment or delete comment) to the server on a background
 * thread and reports the outcome to a Handler. run passes the context, the retry limit and the
 * ActionModel to performAction. That method builds the request from the model's actionType, posts
 * it, parses the JSON reply and writes errorCode, comment and forwardItem back into the same
 * model. The model is then the obj of message 1005 on success or 1006 on failure, so the receiver
 * reads every result from it.
 */
package com.ss.android.article.base.feature.update.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bytedance.article.common.utils.TTUtils;
import com.ss.android.article.base.feature.app.constant.ApiUrls;
import com.ss.android.article.base.feature.update.model.ActionModel;
import com.ss.android.article.base.feature.update.model.UpdateComment;
import com.ss.android.article.base.feature.update.model.UpdateItem;
import com.ss.android.common.BaseThread;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.UrlBuilder;

import org.json.JSONObject;

public class CommentActionTask extends BaseThread {
    
    private Context context;
    private Handler mHandler;
    private ActionModel mModel;
    /**
     * Attempt limit for performAction. Only the exceptions it treats as retryable use up attempts,
     * so with 3 the request is posted at most three times.
     */
    private int retryCount = 3;
    
    public CommentActionTask(Context context, Handler handler, ActionModel model) {
        // Stores the application context instead of the caller's context, such as an Activity, so
        // the thread does not hold on to it. A null context stays null.
        this.context = context != null ? context.getApplicationContext() : null;
        mHandler = handler;
        mModel = model;
    }

    public CommentActionTask(Context context, ActionModel model) {
        this(context, null, model);
    }
    
    /**
     * Returns true only when the server answers with message "success" and a data object, and,
     * when posting, also a comment object. An id of zero or less, or an unknown actionType,
     * returns false at once. A non-success reply also ends the loop without a retry. Example: with
     * retryCount 3, two exceptions mapped to 13 and then a success reply, i goes 0, 1, 2 and the
     * third attempt returns true.
     */
    private static boolean performAction(Context context, int retryCount, ActionModel modelHolder) {
       String resultString = null;
       String urlString = null;
       int i = 0;
       boolean result = false;
       while(i < retryCount) {
       // Reset on every attempt. A failure that is not an exception, or running out of retries,
       // therefore leaves errorCode at 18.
       modelHolder.errorCode = 18;
       try {
           UrlBuilder urlBuilder = new UrlBuilder();
           switch (modelHolder.actionType) {
               case 0: // digg
                   if (modelHolder.itemId > 0) {
                       urlString = ApiUrls.diggUrl;
                       urlBuilder.addParam("id", modelHolder.itemId);
                   } else {
                       return false;
                   }
                   break;
               case 1: // post comment
                   if (modelHolder.itemId > 0) {
                       urlString = ApiUrls.postCommentUrl;
                       urlBuilder.addParam("id", modelHolder.itemId);
                       urlBuilder.addParam("content", modelHolder.content);
                       urlBuilder.addParam("reply_comment_id", modelHolder.replyCommentId);
                       urlBuilder.addParam("reply_user_id", modelHolder.replyUserId);
                   } else {
                       return false;
                   }
                   break;
               case 4: // delete comment
                   if (modelHolder.commentId > 0) {
                       urlString = ApiUrls.deleteCommentUrl;
                       urlBuilder.addParam("comment_id", modelHolder.commentId);
                   } else {
                       return false;
                   }
                   break;
               default:
                   return false;
           }
           resultString = NetworkInfoUtils.executePost(20480, urlString, urlBuilder.getParams());
           if(resultString != null) {
           JSONObject dataObject = new JSONObject(resultString);
           String message = dataObject.optString("message");
           // optString yields an empty string when message is absent, so this comparison cannot
           // throw. Any other message drops through to the final break with result still false.
           if(message.equals("success")) {
               dataObject = dataObject.optJSONObject("data");
               if (dataObject != null) {
                   switch (modelHolder.actionType) {
                       case 1:
                           JSONObject commentObject = dataObject.optJSONObject("comment");
                           // A post reply without a comment object counts as a failure even though
                           // message was success. forward_item is optional.
                           if (commentObject != null) {
                               modelHolder.comment = UpdateComment.fromJson(commentObject);
                           } else {
                               return false;
                           }
                           JSONObject forwardObject = dataObject.optJSONObject("forward_item");
                           if(forwardObject != null) {
                               modelHolder.forwardItem = UpdateItem.fromJson(forwardObject);
                           }
                           break;
                   }
                   result = true;
                   break;
               }
           }
           }
       } catch (Throwable e) {
           // Codes 13 and 14 use up one attempt and loop again at once. Any other code is stored
           // in the model and ends the loop at the break below.
           int dbOpCode = TTUtils.getErrorCode(context, e );
           // only these two error codes are retried
           if (dbOpCode == 13 || dbOpCode == 14) {
               i++;
               continue;
           } else {
               modelHolder.errorCode = dbOpCode;
           }
       }
       break;
   }
   return result;
        
    }
    
    @Override
    public void run() {
        boolean result = performAction(context, retryCount, mModel);
        // The message code alone tells success from failure. Without a handler the outcome is
        // visible only through the model's fields.
        int what = result ? 1005 : 1006; 
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(what , mModel);
            mHandler.sendMessage(msg);
        }
    }

}
