package com.ss.android.article.base.feature.update.activity;

import android.view.View;

/**
 * Forwards the send button tap to onSubmitClick, which asks for login before sending.
 */
class SubmitClickListener implements View.OnClickListener {

    final CommentDialog dialog;

    SubmitClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onSubmitClick();
    }
}
