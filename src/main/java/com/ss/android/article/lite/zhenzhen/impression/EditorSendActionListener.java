/*
 * Maps the keyboard's send action onto the comment input's send button, so the keyboard and the
 * button share one sending path.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorSendActionListener implements TextView.OnEditorActionListener {
    final CommentInputView inputView;

    EditorSendActionListener(CommentInputView commentInputView) {
        this.inputView = commentInputView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                // Sending goes through the button, so a disabled button also blocks sending from
                // the keyboard.
                if (this.inputView.mTvSend.isEnabled()) {
                    this.inputView.mTvSend.performClick();
                    break;
                }
                break;
        }
        // Returning true reports every editor action as handled, including actions other than
        // send, which do nothing.
        return true;
    }
}
