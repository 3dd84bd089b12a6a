/*
 * Forwards board taps to the binder's current input view, inserting the chosen emoji or deleting
 * one. The field is read at each tap, so taps do nothing while it is null.
 */
package com.ss.android.emoji.binding;

import com.ss.android.emoji.listener.OnEmojiItemClickListener;
import com.ss.android.emoji.model.EmojiModel;

class BoardEmojiListener implements OnEmojiItemClickListener {

    final EmojiBinder binder;

    BoardEmojiListener(EmojiBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onDeleteClick() {
        if (binder.editText != null) {
            binder.editText.deleteEmoji();
        }
    }

    @Override
    public void onEmojiClick(EmojiModel emoji) {
        if (binder.editText != null) {
            binder.editText.insertEmoji(emoji);
        }
    }
}
