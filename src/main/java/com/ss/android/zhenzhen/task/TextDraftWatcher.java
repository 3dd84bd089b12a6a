package com.ss.android.zhenzhen.task;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the task's text input to the card, which keeps it as the draft.
 */
class TextDraftWatcher implements TextWatcher {
    final TaskCardLayout_ViewBinding binding;
    final TaskCardLayout layout;

    TextDraftWatcher(TaskCardLayout_ViewBinding binding, TaskCardLayout layout) {
        this.binding = binding;
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.onTextDraftChanged(s);
    }
}
