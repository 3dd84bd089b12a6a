package com.bytedance.article.common.ui.richtext.model;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * Helpers over the plain text of rich content.
 */
public class RichContentUtils {

    /**
     * How many web links the text holds; 0 for empty text.
     */
    public static int getLinkCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
