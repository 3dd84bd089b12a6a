/*
 * Collapses the comment input's emoji board on each click. The input itself stays visible and the
 * keyboard is not touched.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class CommentInputClickListener implements View.OnClickListener {

    final CommentInputView commentInput;

    CommentInputClickListener(CommentInputView commentInput) {
        this.commentInput = commentInput;
    }

    @Override
    public void onClick(View view) {
        commentInput.mCommentFeaturesView.collapseEmojiBoard();
    }
}
