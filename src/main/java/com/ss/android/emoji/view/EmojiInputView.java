package com.ss.android.emoji.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ss.android.emoji.model.EmojiModel;

/**
 * Text input that the emoji board types into: a picked emoji goes in at the cursor as its text
 * form, and the board's delete key removes what is before the cursor.
 */
public class EmojiInputView extends AppCompatEditText {
    public EmojiInputView(Context context) {
        super(context);
    }

    public EmojiInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void insertEmoji(EmojiModel emoji) {
        if (emoji == null || emoji.getValue() == null) {
            return;
        }
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emoji.getValue());
    }

    public void deleteEmoji() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
