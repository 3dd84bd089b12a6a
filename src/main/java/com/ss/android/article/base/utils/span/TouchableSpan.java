package com.ss.android.article.base.utils.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable piece of text with its own colours for the normal and the pressed state, and no
 * underline. A click passes the span's raw string (a link, a user id, ...) to its listener.
 * setPressed is driven by the touch handling (TouchableMovementMethod, SpanTouchListener).
 */
public class TouchableSpan extends ClickableSpan {

    public interface OnSpanClickListener {
        void onSpanClick(String rawString);
    }

    private final String rawString;
    private final OnSpanClickListener listener;
    private final int normalColor;
    private final int pressedColor;
    private boolean pressed;

    public TouchableSpan(String rawString, OnSpanClickListener listener, int normalColor, int pressedColor) {
        this.rawString = rawString;
        this.listener = listener;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    public String getRawString() {
        return rawString;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(rawString);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedColor : normalColor);
        ds.setUnderlineText(false);
    }
}
