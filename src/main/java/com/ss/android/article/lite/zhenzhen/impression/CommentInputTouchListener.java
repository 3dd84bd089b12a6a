/*
 * Treats a touch reported by the EditBlankView as a dismissal: it hides the comment input,
 * collapses its emoji board and hides the soft keyboard.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class CommentInputTouchListener implements EditBlankView.TouchListener {

    final CommentInputView commentInput;

    CommentInputTouchListener(CommentInputView commentInput) {
        this.commentInput = commentInput;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        commentInput.setVisibility(View.GONE);
        commentInput.mCommentFeaturesView.collapseEmojiBoard();
        // The cast needs the input's context to be an Activity; any other context throws
        // ClassCastException.
        KeyboardUtils.hideKeyboard((Activity) commentInput.context);
        return true;
    }
}
