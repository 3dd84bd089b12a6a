/*
 * Clickable span on the replied-to username inside a comment; tapping opens that user's page,
 * tagged with the comment source.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class CommentReplyUserClickListener extends ColoredClickableSpan {
    final CommentItemView itemView;

    CommentReplyUserClickListener(CommentItemView commentItemView) {
        this.itemView = commentItemView;
    }

    @Override
    public void onClick(View widget) {
        // The target uid is read from the item's comment at click time, so a rebound view opens
        // its current comment's user.
        AppNavigator.getInstance().openGroupWithName(itemView.getContext(), itemView.comment.to_user_info.uid, "comment");
    }
}    //这是评论中回复的用户名
