/*
 * On a comment tap, posts a CommentEditEvent on the message bus so a subscriber can open comment
 * input for this post, then logs click_comment.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.CommentEditEvent;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.common.event.EventTracker;
import com.ss.android.messagebus.MessageBus;

class CommentClickListener implements View.OnClickListener {
    final CommentDiggShareView shareView;
    final DongtaiBean dongtai;

    CommentClickListener(CommentDiggShareView commentDiggShareView, DongtaiBean dongtaiBean) {
        this.shareView = commentDiggShareView;
        this.dongtai = dongtaiBean;
    }

    @Override
    public void onClick(View v) {
        // Without a tracker nothing happens, so the edit event is not posted either.
        if (this.shareView.tracker != null) {
            // A fresh CommentsBean is the reply target here. When its user_info is missing,
            // SendCommentClickListener substitutes uid 0 and logs the send as a plain comment
            // rather than a reply.
            CommentEditEvent commentEditEvent = new CommentEditEvent(this.dongtai.dongtai_id, new ZZComments.CommentsBean(), this.shareView.tracker.getEventName());
            commentEditEvent.dongtai_type = this.dongtai.dongtai_type;
            MessageBus.post(commentEditEvent);
            if (this.shareView.tracker != null) {
                EventTracker.onEvent("click_comment", this.shareView.tracker.getEventParams().create());
            }
        }
    }
}
