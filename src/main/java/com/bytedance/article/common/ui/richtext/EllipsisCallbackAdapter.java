/*
 * Bridges a TouchableSpan click to the owning TTRichTextView's ellipsis click listener, and does
 * nothing while no listener is set.
 */
package com.bytedance.article.common.ui.richtext;

import com.ss.android.article.base.utils.span.TouchableSpan;

class EllipsisCallbackAdapter implements TouchableSpan.OnSpanClickListener {

    final TTRichTextView owner;

    EllipsisCallbackAdapter(TTRichTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onSpanClick(String rawString) {
        if (owner.ellipsisClickListener != null) {
            owner.ellipsisClickListener.onEllipsisClick();
        }
    }
}
