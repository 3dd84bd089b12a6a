/*
 * Text watcher bound to one param row's entry. After every edit it copies the key field's full
 * text into that ParamEntry, so the entry tracks what the field shows.
 */
package com.ss.android.module.verify_applog;

import android.text.Editable;
import android.text.TextWatcher;

class KeyTextWatcher implements TextWatcher {
    final ParamEditor editor;
    final ParamEditor.ParamEntry entry;

    KeyTextWatcher(ParamEditor editor, ParamEditor.ParamEntry entry) {
        this.editor = editor;
        this.entry = entry;
    }

    /**
     * The before and during callbacks stay empty, because only the finished text after each edit
     * is stored.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Writes the row's key into its entry, so toJson sees the edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        entry.key = s.toString();
    }
}
