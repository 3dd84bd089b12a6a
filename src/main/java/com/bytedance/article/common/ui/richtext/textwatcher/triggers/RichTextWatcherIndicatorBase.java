/*
 * Holds the state shared by the trigger indicators: the context used for toasts, the EditText
 * whose caret is read, the host, and the caret position that subclasses capture when a trigger
 * symbol is entered.
 */
package com.bytedance.article.common.ui.richtext.textwatcher.triggers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.bytedance.article.common.ui.richtext.textwatcher.RichTextHost;

public abstract class RichTextWatcherIndicatorBase {
    protected Context context;
    protected EditText editText;
    protected RichTextHost textWatcher;
    protected int selectionStart;

    public RichTextWatcherIndicatorBase(@NonNull Context context, @NonNull EditText editText,
                                        @NonNull RichTextHost textWatcher) {
        this.context = context;
        this.editText = editText;
        this.textWatcher = textWatcher;
    }
}
