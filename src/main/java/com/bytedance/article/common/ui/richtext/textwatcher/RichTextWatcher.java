/*
 * Watches an EditText holding rich text. For each dispatched edit, it first shifts or drops links
 * through an EditLinkAdjuster, then reports the edit to the callback, then hands a typed @ or # to
 * the mention or hashtag helper, and finally sets the cursor back. It also acts as the
 * RichTextHost for the adjuster and helpers, getting content from the callback and holding the
 * current link. It registers on the EventBus when built, so unregister must be called when it is
 * no longer needed.
 */
package com.bytedance.article.common.ui.richtext.textwatcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bytedance.article.common.ui.richtext.linkedit.EditLinkAdjuster;
import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.article.common.ui.richtext.model.RichContent;
import com.bytedance.article.common.ui.richtext.textwatcher.triggers.AtRichTextWatcherIndicator;
import com.bytedance.article.common.ui.richtext.textwatcher.triggers.TopicRichTextWatcherIndicator;
import com.ss.android.article.base.ui.PublishEmojiEditTextView;
import com.ss.android.messagebus.EventBus;

public class RichTextWatcher implements TextWatcher, RichTextHost {
    protected Link currentLink;
    protected int cursorPosition;
    private AtRichTextWatcherIndicator mentionWatcher;
    private TopicRichTextWatcherIndicator hashtagWatcher;
    private ContentCallback callback;
    private EditLinkAdjuster linkAdjuster;

    protected EditText editText;
    protected Context context;

    public RichTextWatcher(Context context, EditText editText, ContentCallback callback, int type) {
        this.context = context;
        this.editText = editText;
        this.callback = callback;

        linkAdjuster = new EditLinkAdjuster(editText, this);
        // Type 1 builds only the mention helper, 2 only the hashtag helper and 0 both; any other
        // value builds neither.
        switch (type) {
            case 1:
                mentionWatcher = new AtRichTextWatcherIndicator(context, editText, this);
                break;
            case 2:
                hashtagWatcher = new TopicRichTextWatcherIndicator(context, editText, this);
                break;
            case 0:
                mentionWatcher = new AtRichTextWatcherIndicator(context, editText, this);
                hashtagWatcher = new TopicRichTextWatcherIndicator(context, editText, this);
                break;
        }
        EventBus.register(this);
    }

    /**
     * Only the hashtag helper is unregistered here.
     */
    public void unregister() {
        EventBus.unregister(this);
        if (hashtagWatcher != null) {
            hashtagWatcher.unregister();
        }
    }

    @Override
    public void setCurrentLink(Link link) {
        currentLink = link;
    }

    public EditLinkAdjuster getLinkAdjuster() {
        return linkAdjuster;
    }

    @Override
    public Link getCurrentLink() {
        return currentLink;
    }

    public interface ContentCallback {
        RichContent getContent();

        void onTextEdited(CharSequence s, int start, int before, int count);

        void onAfterTextChanged(Editable s);
    }

    /**
     * Nothing is needed before a change; all the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A change this view flags as coming from setText is skipped once and its flag reset, so
        // only other changes are dispatched.
        if (editText instanceof PublishEmojiEditTextView) {
            if (((PublishEmojiEditTextView) editText).getIsTextChangeBySetText()) {
                ((PublishEmojiEditTextView) editText).setIsTextChangeBySetText(false);
            } else {
                dispatchTextChange(s, start, before, count);
            }
        } else {
            dispatchTextChange(s, start, before, count);
        }
    }

    private void dispatchTextChange(CharSequence s, int start, int before, int count) {
        if (linkAdjuster != null) {
            linkAdjuster.adjustLinks(start, before, count);
        }
        if (callback != null) {
            callback.onTextEdited(s, start, before, count);
        }
        // The cursor is read after the callback and before the helpers run, then set back after
        // them, clamped to the current text length.
        cursorPosition = editText.getSelectionStart();
        if (isAtTrigger(s, start, before, count) && mentionWatcher != null) {
            mentionWatcher.onRichSymbolInput(s, start, before, count);
        } else if (isHashTrigger(s, start, before, count) && hashtagWatcher != null) {
            hashtagWatcher.onRichSymbolInput(s, start, before, count);
        }
        if (cursorPosition > s.length()) {
            editText.setSelection(s.length());
        } else {
            editText.setSelection(cursorPosition);
        }
    }

    private boolean isAtTrigger(CharSequence s, int start, int before, int count) {
        // True when exactly one char was typed and the char before the cursor is @; typing @ after
        // hi gives hi@ with cursor 3, and the char at 2 is @.
        return count == 1 && count > before && cursorPosition >= 1 && s != null && s.length() > cursorPosition - 1 && "@".equals(String.valueOf(s.charAt(cursorPosition - 1)));
    }

    private boolean isHashTrigger(CharSequence s, int start, int before, int count) {
        return count == 1 && count > before && cursorPosition >= 1 && s != null && s.length() > cursorPosition - 1 && "#".equals(String.valueOf(s.charAt(cursorPosition - 1)));
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (callback != null) {
            callback.onAfterTextChanged(s);
        }
    }

    @Override
    public RichContent getContent() {
        if (callback != null) {
            // Each call asks the callback for content, first pushing it to a
            // PublishEmojiEditTextView, then asks again for the value it returns.
            if (editText instanceof PublishEmojiEditTextView) {
                ((PublishEmojiEditTextView) editText).setRichContent(callback.getContent());
            }
            return callback.getContent();
        }
        return null;
    }
}
