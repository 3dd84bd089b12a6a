package com.ss.android.article.base.utils;

import android.graphics.Paint;

/** Measuring helpers for folding text to a number of lines. */
public final class TextLayoutUtils {
    private TextLayoutUtils() {
    }

    /**
     * How many characters to cut from the end of the line [lineStart, lineEnd) of text so that the
     * rest of the line followed by suffix fits in width, keeping a margin of marginChars widths of
     * the suffix's average character. Never more than the line's length.
     */
    public static int calcCutLength(Paint paint, String suffix, CharSequence text, int lineStart, int lineEnd,
                                    int width, float marginChars) {
        if (text == null || lineEnd <= lineStart) {
            return 0;
        }
        String s = suffix == null ? "" : suffix;
        float suffixWidth = paint.measureText(s);
        float margin = s.length() > 0 ? suffixWidth / s.length() * marginChars : 0f;
        float available = width - suffixWidth - margin;
        int lineLength = lineEnd - lineStart;
        int cut = 0;
        while (cut < lineLength && paint.measureText(text, lineStart, lineEnd - cut) > available) {
            cut++;
        }
        return cut;
    }
}
