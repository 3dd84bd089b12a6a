/*
 * Records the caret position when a trigger symbol is typed and shows hints as toasts, as the
 * at-symbol indicator does. It also subscribes itself to the MessageBus when it is constructed.
 * Callers must call unregister when they are done with it, or it stays registered with the bus.
 */
package com.bytedance.article.common.ui.richtext.textwatcher.triggers;

import android.content.Context;
import android.widget.EditText;

import com.bytedance.article.common.ui.richtext.textwatcher.RichTextHost;
import com.ss.android.article.base.utils.input.RichInputHelper;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.newmedia.util.ApkInstallUtils;

public class TopicRichTextWatcherIndicator extends RichTextWatcherIndicatorBase implements RichInputHelper.HintCallback {
    private boolean firstInput = true;
    private String tag = "TopicRichTextWatcherIndicator";


    public TopicRichTextWatcherIndicator(Context context, EditText editText, RichTextHost textWatcher) {
        super(context, editText, textWatcher);
        // Because registration happens here, each new instance stays subscribed until unregister
        // is called on it.
        MessageBus.getInstance().register(this);
    }

    private void reset() {

    }

    public void unregister() {
        MessageBus.getInstance().unregister(this);
    }

    public void onRichSymbolInput(CharSequence s, int start, int before, int count) {
        selectionStart = editText.getSelectionStart();

        firstInput = false;
        reset();
    }

    @Override
    public void showHint(String hint) {
        ApkInstallUtils.showToast(context, hint);
    }


}
