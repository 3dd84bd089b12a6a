package com.ss.android.emoji.model;

import android.content.Context;

import com.ss.android.emoji.EmojiResources;

/**
 * One emoji: its numeric code, the text that stands for it in messages (a bracketed name such as
 * "[微笑]") and the drawable that shows it. A model with no value is a blank cell of the board.
 */
public class EmojiModel {

    private int code;
    private String value;
    private int localDrawableId;

    public EmojiModel() {
    }

    public EmojiModel(int code, String value, int localDrawableId) {
        this.code = code;
        this.value = value;
        this.localDrawableId = localDrawableId;
    }

    /** The board's delete key: its value is the delete string, so a click on it is told apart. */
    public static EmojiModel createDeleteEmojiModel(Context context) {
        return new EmojiModel(-1, context.getString(EmojiResources.string.emoji_delete),
                EmojiResources.drawable.emoji_delete);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLocalDrawableId() {
        return localDrawableId;
    }

    public void setLocalDrawableId(int localDrawableId) {
        this.localDrawableId = localDrawableId;
    }

    /** A blank cell: nothing to insert. */
    public boolean isInvalid() {
        return value == null || value.length() == 0;
    }
}
