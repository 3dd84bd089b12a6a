/*
 * Reacts to the comment box's anonymous switch by storing the choice in the input view's
 * sendPending flag and swapping the text field hint between an anonymous and a normal prompt.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.ss.android.article.lite.zhenzhen.CommentFeaturesView;

class AnonymousToggleListener implements CommentFeaturesView.OnAnonymousListener {
    final CommentInputView inputView;

    AnonymousToggleListener(CommentInputView commentInputView) {
        this.inputView = commentInputView;
    }

    @Override
    public void onAnonymousChanged(boolean anonymous) {
        // SendCommentClickListener later reads this flag to send the anonymous value 1 or 0.
        this.inputView.sendPending = anonymous;
        if (anonymous) {
            this.inputView.mEdComment.setHint("匿名评论：");
        } else {
            this.inputView.mEdComment.setHint("评论：");
        }
    }
}
