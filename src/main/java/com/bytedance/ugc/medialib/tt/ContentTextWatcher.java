/*
 * Text watcher for the title editor. The first edit reports "edit_text" once. Each change recounts
 * the characters, updates the remaining-count label and its color, and enables or dims the confirm
 * button around a limit of 500. It also shifts link ranges and keeps the cursor inside the text.
 */
package com.bytedance.ugc.medialib.tt;

import android.text.Editable;
import android.text.TextWatcher;

import com.bytedance.ugc.medialib.tt.helper.DisplayUtils;

// 文字变化
class ContentTextWatcher implements TextWatcher
{
    final VideoPublishFragment owner;

    ContentTextWatcher(VideoPublishFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // coverChanged is set right after the first report, so later edits never report again.
        if (!owner.coverChanged) {
            owner.reportPublishClick("edit_text");
            owner.coverChanged = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        owner.mediaFlag = owner.countNonQuoteChars(s);
        owner.wordCount.setText(String.valueOf(500 - owner.mediaFlag));
        // A count of exactly 500 shows 0 in the over-limit color but leaves the button enabled;
        // 510 shows -10, dims the button to 0.5 alpha and swaps its touch handling.
        if (owner.mediaFlag >= 500) {
            owner.wordCount.setTextColor(owner.getResources().getColor(R.color.word_count_over_limit));
        } else {
            owner.wordCount.setTextColor(owner.getResources().getColor(R.color.word_count_normal));
        }

        if (owner.mediaFlag > 500) {
            // 太长了
            DisplayUtils.setNoOpTouchListener(owner.confirmButton);
        } else {
            // 设置默认效果
            DisplayUtils.setPressFeedback(owner.confirmButton);
        }
        owner.confirmButton.setAlpha(owner.mediaFlag > 500 ? 0.5f : 1.0f);
        owner.updateLinksOnEdit(start, before, count);

        owner.cursorPosition = owner.titleEditor.getSelectionStart();
        // The selection is clamped to the text length before it is set again.
        if (owner.cursorPosition > s.length()) {
            owner.titleEditor.setSelection(s.length());
        } else {
            owner.titleEditor.setSelection(owner.cursorPosition);
        }
    }
}
