package com.ss.android.emoji.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Text input that the emoji board types into; the board's delete key removes what is before the
 * cursor.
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

    /** Types the emoji's bracketed name at the cursor (over the selection), shown as its picture. */
    public void insertEmoji(com.ss.android.emoji.model.EmojiModel emoji) {
        if (emoji == null || emoji.isInvalid()) {
            return;
        }
        android.text.Editable text = getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, emoji.getValue());
        int cursor = start + emoji.getValue().length();
        CharSequence spanned = com.ss.android.emoji.util.EmojiSpanUtils.applyEmojiSpans(getContext(), text,
                getTextSize(), false);
        if (spanned != null) {
            setText(spanned);
        }
        setSelection(Math.min(cursor, length()));
    }

    public void deleteEmoji() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
