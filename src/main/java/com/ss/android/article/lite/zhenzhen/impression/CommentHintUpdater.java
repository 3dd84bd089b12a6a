/*
 * Runnable that waits until the comment field is fully on screen, then shows the keyboard, sets
 * either a reply hint naming the user or a plain comment hint, focuses the field and stores the
 * edit event on the input view.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.text.TextUtils;

import com.ss.android.article.lite.zhenzhen.data.CommentEditEvent;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;

class CommentHintUpdater implements Runnable {
    final CommentInputView commentInputView;
    final CommentEditEvent commentEvent;

    CommentHintUpdater(CommentInputView commentInputView, CommentEditEvent commentEvent) {
        this.commentInputView = commentInputView;
        this.commentEvent = commentEvent;
    }

    @Override
    public void run() {
        // If the field is only partly visible, nothing happens, and the stored edit event is left
        // unchanged.
        if (commentInputView.isViewFullyVisible(commentInputView.mEdComment)) {
            KeyboardUtils.showKeyboard(commentInputView.mEdComment);
            // Falls back to the plain comment hint when the commented user's info is missing or
            // the name is empty.
            if (commentEvent.mCommentsBean.user_info!=null&&!TextUtils.isEmpty(commentEvent.mCommentsBean.user_info.name)) {
                commentInputView.mEdComment.setHint("回复" + commentEvent.mCommentsBean.user_info.name + ":");
            } else {
                commentInputView.mEdComment.setHint("评论:");
            }
            KeyboardUtils.showKeyboard(commentInputView.mEdComment);
            commentInputView.mEdComment.requestFocus();
            // Stores the event on the input view so it holds the comment this hint refers to.
            commentInputView.editEvent = commentEvent;
        }
    }
}
