package com.bytedance.article.common.utils;

/**
 * Text helpers of the rich text view. An image in rich text is laid out as a placeholder: the
 * object-replacement character, which an image span then covers.
 */
public final class RichTextUtils {
    public static final char IMAGE_PLACEHOLDER = '\uFFFC';

    private RichTextUtils() {
    }

    /** The placeholder followed by text, and a space after it when withSpace is set. */
    public static CharSequence buildImagePlaceholder(String text, boolean withSpace) {
        StringBuilder sb = new StringBuilder();
        sb.append(IMAGE_PLACEHOLDER);
        if (text != null) {
            sb.append(text);
        }
        if (withSpace) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
