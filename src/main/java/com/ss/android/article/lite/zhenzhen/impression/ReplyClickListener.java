/*
 * Starts a reply to a comment by posting a CommentEditEvent on the message bus for the component
 * that hosts the comment input, then logs reply_comment with empty params.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.account.AccountManager;
import com.ss.android.article.lite.zhenzhen.data.CommentEditEvent;
import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.common.event.EventTracker;
import com.ss.android.messagebus.MessageBus;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final ZZComments.CommentsBean bean;

    ReplyClickListener(CommentAdapter adapter, ZZComments.CommentsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Tapping one's own comment does nothing: the event fires only when the signed-in user id
        // differs from the comment author's uid.
        if (AccountManager.getInstance().getUserId() != bean.user_info.uid) {
            CommentEditEvent event = new CommentEditEvent(adapter.sourceId, bean);
            // The post type stored on the comment travels with the event, alongside the adapter's
            // source id.
            event.dongtai_type = bean.dongtaiType;
            MessageBus.post(event);
            EventTracker.onEvent("reply_comment", new JsonBuilder().build());
        }
    }
}
