/*
 * Context wrapper whose action hides the owning comment view and then, only when a listener is
 * set, calls its onUpdate so the surrounding layout can react.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.view.View;

class CommentDismissContext extends ContextWrapperBase {
    final ZZCommentView commentView;

    CommentDismissContext(ZZCommentView commentView, Context base) {
        super(base);
        this.commentView = commentView;
    }

    @Override
    public void onAction() {
        commentView.setVisibility(View.GONE);
        if (commentView.listener != null) {
            commentView.listener.onUpdate();
        }
    }
}
