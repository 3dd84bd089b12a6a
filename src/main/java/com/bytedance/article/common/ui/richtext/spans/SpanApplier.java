/*
 * Contract for turning one rich-text item of type T into spans on a Spannable.
 */
package com.bytedance.article.common.ui.richtext.spans;

import android.text.Spannable;

public interface SpanApplier<T>{
    public void apply(Spannable spannable, T t);
}
