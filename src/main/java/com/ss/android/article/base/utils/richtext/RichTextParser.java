/*
 * Wraps every Patterns.WEB_URL match of a string in a ClickableSpan that hands a Link with the
 * match's bounds and text to the listener; ClickableMovementMethod then lets a TextView pass a
 * touch to those spans only when it lands on one.
 */
package com.ss.android.article.base.utils.richtext;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

/** Makes the web addresses in a text tappable links that go to a LinkClickListener. */
public class RichTextParser {

    public static CharSequence parse(Context context, String text, final LinkClickListener listener) {
        // A null text gives an empty string, not null, so callers can set the result directly.
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            final Link link = new Link(m.start(), m.end(), m.group());
            result.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // With a null listener the span still takes the tap but does nothing.
                    if (listener != null) {
                        listener.onClick(link);
                    }
                }
            }, link.start, link.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Sends taps on links to them when links are enabled; a tap beside a link is left to the
     * view (its own click), so the text stays clickable as a whole.
     */
    public static class ClickableMovementMethod extends LinkMovementMethod {
        private final boolean linkEnabled;

        public ClickableMovementMethod(Context context, boolean linkEnabled) {
            this.linkEnabled = linkEnabled;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // The hit test runs on every event, so a MOVE or UP that drifts off the link also goes
            // back to the view.
            if (!linkEnabled || linkAt(widget, buffer, event) == null) {
                return false;
            }
            return super.onTouchEvent(widget, buffer, event);
        }

        private static ClickableSpan linkAt(TextView widget, Spannable buffer, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            // Event position minus the total padding plus the scroll gives the position in the
            // layout, e.g. x 120 with padding 20 and no scroll gives 100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }
    }
}
