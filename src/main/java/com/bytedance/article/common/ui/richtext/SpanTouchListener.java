/*
 * Touch listener that gives press feedback and click delivery for clickable spans in a TextView;
 * TTRichTextView installs it only before KitKat. On ACTION_DOWN it maps the touch point to a text
 * offset and remembers the first ClickableSpan there as a TouchableSpan, marking it pressed.
 * ACTION_CANCEL unpresses and forgets the span, and ACTION_UP clicks, unpresses and forgets it.
 * Only ACTION_UP returns true, so other events still reach the view's own handling.
 */
package com.bytedance.article.common.ui.richtext;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.article.base.utils.span.TouchableSpan;

public class SpanTouchListener implements View.OnTouchListener {

    private TextView textView;
    /**
     * Span pressed by the latest ACTION_DOWN, cleared again on cancel or up.
     */
    private TouchableSpan activeSpan = null;

    public SpanTouchListener(TextView textView) {
        super();
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean ret = false;

        // Any exception thrown while handling is swallowed, and the method then returns whatever
        // ret held at that point.
        try {
            CharSequence text = ((TextView) v).getText();
            // A spannable copy is built only to query spans at the touched offset.
            Spannable stext = Spannable.Factory.getInstance().newSpannable(text);

            TextView widget = (TextView) v;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates: the padding is removed and the
                // scroll offset is added.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

                if (link != null && link.length > 0) {
                    activeSpan = (TouchableSpan) link[0];
                    activeSpan.setPressed(true);
                    v.invalidate();
                    ret = false;
                } else {
                    ret = false;
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                activeSpan.setPressed(false);
                v.invalidate();
                activeSpan = null;
                ret = false;
            } else if (action == MotionEvent.ACTION_UP) {
                activeSpan.onClick(widget);
                activeSpan.setPressed(false);
                v.invalidate();
                activeSpan = null;
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
