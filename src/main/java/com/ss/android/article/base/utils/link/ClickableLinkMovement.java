/*
 * Keeps one pressed LinkClickSpan per instance from DOWN to UP or CANCEL: DOWN marks the span
 * under the finger pressed and redraws so its pressed background shows, and UP or CANCEL unpresses
 * it, redraws and drops it.
 */
package com.ss.android.article.base.utils.link;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Delivers taps on a text's LinkClickSpans, showing the span pressed while the finger is on it.
 */
public class ClickableLinkMovement extends LinkMovementMethod {
    private LinkClickSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.pressed = true;
                widget.invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null) {
                pressedSpan.pressed = false;
                // The span is looked up again where the finger lifts, so a press that slid off the
                // link ends without a click.
                if (action == MotionEvent.ACTION_UP && pressedSpan == spanAt(widget, buffer, event)) {
                    pressedSpan.onClick(widget);
                }
                pressedSpan = null;
                widget.invalidate();
                Selection.removeSelection(buffer);
                return true;
            }
        }
        // While a span is held, every event, MOVE included, is consumed here; otherwise, including
        // a DOWN off any link, the superclass handles it.
        return pressedSpan != null || super.onTouchEvent(widget, buffer, event);
    }

    private static LinkClickSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        // Before the view is laid out there is no layout, so no span can be hit.
        if (widget.getLayout() == null) {
            return null;
        }
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        LinkClickSpan[] spans = buffer.getSpans(offset, offset, LinkClickSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
