/*
 * Read-only emoji entry holding an id and a URL; with no setters or constructor arguments, fields
 * are filled only by reflection, as in JSON deserialization.
 */
package com.ss.android.article.lite.zhenzhen.data;

public class EmojiItem {
    private int emoji_id;//	emoji的ID
    private String emoji_url;//emoji的URL

    public int getEmoji_id() {
        return emoji_id;
    }

    public String getEmoji_url() {
        return emoji_url;
    }
}
