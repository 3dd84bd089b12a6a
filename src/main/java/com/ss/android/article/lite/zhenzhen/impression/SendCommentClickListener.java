/*
 * Sends the typed comment or reply when the send button is tapped. It builds a CommentsBean from
 * the current user, the reply target in the input view's editEvent, the text and the mention
 * links. It then enqueues the API call with SendCommentCallback, which finishes the UI and
 * broadcasts the result. With no editEvent, it only closes and clears the input.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.listener.DoClickListener;
import com.ss.android.article.lite.zhenzhen.data.SendCommentEvent;
import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.util.ContextUtils;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class SendCommentClickListener extends DoClickListener {
    final CommentInputView inputView;

    SendCommentClickListener(CommentInputView commentInputView) {
        this.inputView = commentInputView;
    }

    @Override
    public void doClick(View v) {
        // Without an edit event there is no post or comment to send to, so the input is just
        // dismissed and cleared.
        if (this.inputView.editEvent == null) {
            this.inputView.setVisibility(View.GONE);
            this.inputView.mEdComment.setText("");
            this.inputView.mEdComment.clearFocus();
            this.inputView.atUserHelper.clear();
            KeyboardUtils.hideKeyboard((Activity) this.inputView.context);
            this.inputView.mCommentFeaturesView.collapseEmojiBoard();
            return;
        }
        // Empty text does nothing: no request is made and the button stays enabled.
        if (!TextUtils.isEmpty(this.inputView.mEdComment.getText().toString())) {
            // The button stays disabled until SendCommentCallback re-enables it, which blocks
            // double sends from both the button and the keyboard.
            this.inputView.mTvSend.setEnabled(false);
            EventInfoProvider params = ContextUtils.getImpressionFromContext(this.inputView.context, this.inputView.editEvent.dongtai_id);
            // The impression params may be missing for this post, and then only the event logging
            // is skipped.
            if (params != null) {
                EventTracker.onEvent("rt_post_comment", params.getEventParams().create());
            }
            SendCommentEvent sendCommentEvent = new SendCommentEvent();
            ZZComments.CommentsBean commentsBean = new ZZComments.CommentsBean();
            ZZComments.CommentsBean.UserBean fromUser = new ZZComments.CommentsBean.UserBean(UserInfoManager.getInstance().getCurrentUser().getUsername(), AccountManager2.getInstance().getUserId());
            // A missing reply target is written back as name "" and uid 0, which marks a plain
            // comment on the post. SendCommentCallback later reads this user_info again.
            if (this.inputView.editEvent.mCommentsBean.user_info == null) {
                this.inputView.editEvent.mCommentsBean.user_info = new ZZComments.CommentsBean.UserBean("", 0L);
            }
            ZZComments.CommentsBean.UserBean toUser = new ZZComments.CommentsBean.UserBean(this.inputView.editEvent.mCommentsBean.user_info.name, this.inputView.editEvent.mCommentsBean.user_info.uid);
            commentsBean.to_user_info = toUser;
            commentsBean.user_info = fromUser;
            // This carries the id of the comment being replied to; SendCommentCallback overwrites
            // it with the new id on success.
            commentsBean.comment_id = this.inputView.editEvent.mCommentsBean.comment_id;
            commentsBean.text = this.inputView.mEdComment.getText().toString();
            commentsBean.contentRichSpan = this.inputView.atUserHelper.toLinksJson();
            sendCommentEvent.mCommentsBean = commentsBean;
            sendCommentEvent.dongtaiId = this.inputView.editEvent.dongtai_id;
            // Anonymous is sent as 1 when sendPending is true, otherwise 0.
            ZhenZhenAPiService.getZhenzhenApi().sendComment(sendCommentEvent.dongtaiId, commentsBean.text, commentsBean.comment_id, commentsBean.to_user_info.uid, commentsBean.contentRichSpan, !this.inputView.sendPending ? 0 : 1).enqueue(new SendCommentCallback(this, sendCommentEvent));
            // Target uid 0 logs send_comment, and any other uid logs post_reply_comment. Both are
            // logged right after enqueueing, before the response, so failed sends are counted too.
            if (commentsBean.to_user_info.uid == 0L) {
                EventTracker.onEvent("send_comment", (JSONObject) null);
            } else {
                EventTracker.onEvent("post_reply_comment", (JSONObject) null);
            }
        }
    }
}
