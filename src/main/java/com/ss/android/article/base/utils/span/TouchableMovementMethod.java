/*
 * A single instance from getInstance holds at most one pressed TouchableSpan, shared by every
 * TextView that uses it. Pressing a span also selects its text and redraws; release undoes both,
 * and each way a press ends (moving off, UP, CANCEL) goes through it.
 */
package com.ss.android.article.base.utils.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that also shows the pressed state of a TouchableSpan: DOWN on a span presses it,
 * UP on the same span clicks it, and UP elsewhere, CANCEL or moving off releases it.
 */
public class TouchableMovementMethod extends LinkMovementMethod {
    private static TouchableMovementMethod instance;
    private TouchableSpan pressedSpan;

    public static TouchableMovementMethod getInstance() {
        if (instance == null) {
            instance = new TouchableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                widget.invalidate();
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (pressedSpan != null && spanAt(widget, buffer, event) != pressedSpan) {
                release(widget, buffer);
            }
            // Once the finger leaves the span the press is gone, so coming back onto it gives no
            // click; without a press, MOVE goes to the superclass.
            return pressedSpan != null || super.onTouchEvent(widget, buffer, event);
        } else if (action == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                TouchableSpan span = pressedSpan;
                // The span is kept in a local because release clears the field; the hit test then
                // decides whether the lift was still on it.
                release(widget, buffer);
                if (spanAt(widget, buffer, event) == span) {
                    span.onClick(widget);
                }
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null) {
                release(widget, buffer);
                return true;
            }
        }
        // DOWN off any span, and UP or CANCEL with nothing pressed, return false without calling
        // the superclass.
        return false;
    }

    private void release(TextView widget, Spannable buffer) {
        if (pressedSpan != null) {
            pressedSpan.setPressed(false);
            pressedSpan = null;
        }
        Selection.removeSelection(buffer);
        widget.invalidate();
    }

    private TouchableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this check a tap beside a line's text would map to its first or last character,
        // so a tap in the blank space after a line ending in a link would hit it.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        TouchableSpan[] spans = buffer.getSpans(off, off, TouchableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
