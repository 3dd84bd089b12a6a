/*
 * Handles the edit text's back callback by hiding the whole comment input, then collapsing its
 * emoji board so it is closed when the input reappears.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class CommentInputDismissListener implements KeyPreImeEditText.BackListener {

    final CommentInputView commentInput;

    CommentInputDismissListener(CommentInputView commentInput) {
        this.commentInput = commentInput;
    }

    @Override
    public void onBack() {
        commentInput.setVisibility(View.GONE);
        commentInput.mCommentFeaturesView.collapseEmojiBoard();
    }
}
