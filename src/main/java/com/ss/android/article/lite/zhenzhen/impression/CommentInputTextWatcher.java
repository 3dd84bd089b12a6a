/*
 * Keeps a character counter for the comment input. After each edit it shows the trimmed length
 * against a fixed limit of 140, colours the count red, and shows the counter only once the trimmed
 * length reaches 130. The two other watcher callbacks do nothing.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

class CommentInputTextWatcher implements TextWatcher {

    final CommentInputView commentInput;

    CommentInputTextWatcher(CommentInputView commentInput) {
        this.commentInput = commentInput;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The label is rebuilt on every edit, even while hidden, so it is already current when the
        // counter appears. Trimmed length ignores leading and trailing whitespace, so "  hi  "
        // counts 2.
        SpannableString text =
                new SpannableString(String.valueOf(TextUtils.getTrimmedLength(s)) + "/"
                        + 140);
        // The counter is shown only at 130 or more, so the first 3 characters, for example "135" in
        // "135/140", are always the count.
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentInput.mTvTextSend.setText(text);

        // Example: 129 trimmed characters hide the counter, and 130 shows "130/140".
        if (TextUtils.getTrimmedLength(s) < 130) {
            commentInput.mTvTextSend.setVisibility(View.GONE);
        } else {
            commentInput.mTvTextSend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
