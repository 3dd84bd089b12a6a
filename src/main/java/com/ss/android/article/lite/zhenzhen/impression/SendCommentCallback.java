/*
 * Completes a comment send. On success it fills server data into the locally built comment,
 * broadcasts it as a SendCommentEvent, then closes and resets the input. On any error it only
 * re-enables the send button.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.CommendIdBean;
import com.ss.android.article.lite.zhenzhen.data.SendCommentEvent;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.messagebus.MessageBus;

class SendCommentCallback extends SingleResponseHandler<CommendIdBean> {
    final SendCommentClickListener parent;
    final SendCommentEvent event;

    SendCommentCallback(SendCommentClickListener sendCommentClickListener, SendCommentEvent sendCommentEvent) {
        this.parent = sendCommentClickListener;
        this.event = sendCommentEvent;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<CommendIdBean>> call, Response<ZhenzhenResponse<CommendIdBean>> response) {
        // SendCommentClickListener disabled the button before enqueuing, so every outcome must
        // turn it back on.
        this.parent.inputView.mTvSend.setEnabled(true);
        // The server-assigned id replaces the replied-to comment id that was copied in at send
        // time.
        this.event.mCommentsBean.comment_id = response.body().data.comment_id;
        this.event.mCommentsBean.atUsers = this.parent.inputView.atUserHelper.getMentionedUsers();
        this.event.mCommentsBean.user_info.name = response.body().data.user_info.name;
        // sendPending is read when the response arrives, so it reflects the toggle at that moment.
        this.event.mCommentsBean.user_info.isAnonymous = !this.parent.inputView.sendPending ? 0 : 1;
        // The reply target's anonymity is copied from the comment being replied to, taken from the
        // edit event still held by the input view.
        this.event.mCommentsBean.to_user_info.isAnonymous = this.parent.inputView.editEvent.mCommentsBean.user_info.isAnonymous;
        // The event is posted before the input is cleared, so subscribers receive the completed
        // comment.
        MessageBus.post(this.event);
        this.parent.inputView.setVisibility(View.GONE);
        this.parent.inputView.mEdComment.setText("");
        this.parent.inputView.mEdComment.clearFocus();
        this.parent.inputView.atUserHelper.clear();
        // The cast requires the input view's context to be an Activity.
        KeyboardUtils.hideKeyboard((Activity) this.parent.inputView.context);
        this.parent.inputView.mCommentFeaturesView.collapseEmojiBoard();
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<CommendIdBean>> call, Response<ZhenzhenResponse<CommendIdBean>> response) {
        // The typed text is kept on failure, so the user can tap send again.
        this.parent.inputView.mTvSend.setEnabled(true);
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<CommendIdBean>> call, Throwable t, String requestUrl) {
        this.parent.inputView.mTvSend.setEnabled(true);
    }
}
