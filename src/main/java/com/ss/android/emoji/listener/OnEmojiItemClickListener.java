package com.ss.android.emoji.listener;

import com.ss.android.emoji.model.EmojiModel;

/**
 * Told when a cell of the emoji board is clicked: an emoji, or the delete key.
 */
public interface OnEmojiItemClickListener {

    void onEmojiClick(EmojiModel emoji);

    void onDeleteClick();
}
