/*
 * Colours keywords by building a SpannableString over the text and adding one foreground colour
 * span for each match of each keyword, ignoring case. The single-keyword form wraps its keyword in
 * a list and calls the list form.
 */
package com.ss.android.article.base.feature.detail.highlight;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Colours every occurrence of the keywords in a text (case ignored).
 */
public class KeywordHighlighter {

    public static CharSequence highlight(String text, String keyword, int color) {
        return highlight(text, keyword == null ? null : Collections.singletonList(keyword), color);
    }

    public static CharSequence highlight(String text, List<String> keywords, int color) {
        if (TextUtils.isEmpty(text) || keywords == null || keywords.isEmpty()) {
            // Empty text or an empty keyword list returns the original string as it is, with no
            // spans.
            return text;
        }
        SpannableString result = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            String key = keyword.toLowerCase(Locale.ROOT);
            // The search starts again after the end of each match, so matches never overlap. For
            // example, "aaaa" with "aa" colours positions 0–2 and 2–4.
            for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
                result.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
