// Stands in for the maker's utility SDK (com.bytedance.common.utility.TextCodec): turns a text into a plain
// ASCII token (URL-safe Base64 of its UTF-8 bytes), used as a key.
package com.bytedance.common.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TextCodec {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
