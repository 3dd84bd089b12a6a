/*
 * Clickable span on a comment author's name; tapping opens the author's page, tagged with the
 * comment source.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class CommentUserClickListener extends ColoredClickableSpan {
    final CommentItemView itemView;

    CommentUserClickListener(CommentItemView text) {
        this.itemView = text;
    }

    @Override
    public void onClick(View widget) {
        // The uid comes from the item's comment at click time, not from when the span was built.
        AppNavigator.getInstance().openGroupWithName(itemView.getContext(), itemView.comment.user_info.uid, "comment");
    }
}
