/*
 * Records where the caret is when a rich-text trigger symbol is typed, and shows hints as toasts.
 * The constructor only hands the context, editor and host to the base class. onRichSymbolInput
 * stores the caret position in the inherited selectionStart and clears firstInput. showHint is the
 * RichInputHelper callback that shows messages to the user.
 */
package com.bytedance.article.common.ui.richtext.textwatcher.triggers;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.bytedance.article.common.ui.richtext.textwatcher.RichTextHost;
import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.utils.input.RichInputHelper;
import com.ss.android.newmedia.util.ApkInstallUtils;

public class AtRichTextWatcherIndicator extends RichTextWatcherIndicatorBase implements RichInputHelper.HintCallback {
    private boolean firstInput = true;
    private String tag = "AtRichTextWatcherIndicator";


    public AtRichTextWatcherIndicator(Context context, EditText editText, RichTextHost textWatcher) {
        super(context, editText, textWatcher);
    }

    private void reset() {

    }

    public void onRichSymbolInput(CharSequence s, int start, int before, int count) {
        // The check keeps the string concatenation from running unless Logger debugging is
        // enabled.
        if (Logger.isDebugEnabled()) {
            Log.d(tag, "onInputRichSymbol: start " + start + " before " + before + " count " + count);
        }

        selectionStart = editText.getSelectionStart();

        firstInput = false;
        reset();
    }

    @Override
    public void showHint(String hint) {
        ApkInstallUtils.showToast(context, hint);

    }
}
