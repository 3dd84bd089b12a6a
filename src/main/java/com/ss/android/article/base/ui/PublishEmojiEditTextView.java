package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.article.common.ui.richtext.model.RichContent;

/**
 * The text box of a post or message: remembers whether its last change came from setText (so text
 * watchers can tell the user's typing apart) and the rich content (links, mentions) of its text.
 */
public class PublishEmojiEditTextView extends com.ss.android.emoji.view.EmojiInputView {

    private boolean textChangeBySetText;
    private RichContent richContent;

    public PublishEmojiEditTextView(Context context) {
        super(context);
    }

    public PublishEmojiEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishEmojiEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        textChangeBySetText = true;
        super.setText(text, type);
    }

    public boolean getIsTextChangeBySetText() {
        return textChangeBySetText;
    }

    public void setIsTextChangeBySetText(boolean bySetText) {
        textChangeBySetText = bySetText;
    }

    public RichContent getRichContent() {
        return richContent;
    }

    public void setRichContent(RichContent content) {
        richContent = content;
    }
}
