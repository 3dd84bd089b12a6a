package com.ss.android.article.base.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Counts the lines a text takes in a TextView of a given width, before the view is laid out.
 */
public class TextLineUtils {
    public static int getLineCount(CharSequence text, TextView textView, int width) {
        if (text == null || text.length() == 0 || width <= 0) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(text, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getLineCount();
    }
}
