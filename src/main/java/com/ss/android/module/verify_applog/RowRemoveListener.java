/*
 * Deletes one parameter row: it removes the row's ParamEntry from the editor's entries by identity
 * and removes the row's view, so a later toJson no longer includes it.
 */
package com.ss.android.module.verify_applog;

import android.view.View;

class RowRemoveListener implements View.OnClickListener {
    final ParamEditor editor;
    final ParamEditor.ParamEntry entry;
    final View row;

    RowRemoveListener(ParamEditor editor, ParamEditor.ParamEntry entry, View row) {
        this.editor = editor;
        this.entry = entry;
        this.row = row;
    }

    public void onClick(View v) {
        editor.entries.remove(entry);
        editor.container.removeView(row);
    }
}
