/*
 * Checks after each layout whether the text is cut off, and tells the listener only when that
 * answer changes. The text counts as cut when it has more lines than the limit or when its last
 * line ends in an ellipsis. The last answer is stored, so repeated layouts with the same result
 * stay silent.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that tells its listener, after each layout, whether its text is cut off (ellipsized or
 * beyond its line limit), once per change.
 */
public class EllipsisTextView extends TextView {

    public interface OnEllipsisStatusChangeListener {
        void onEllipsisStatusChanged(TextView textView, boolean ellipsised);
    }

    private OnEllipsisStatusChangeListener listener;
    /**
     * Boxed, so that null means nothing has been reported yet and the first checked layout always
     * reports.
     */
    private Boolean ellipsised;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisStatusChangeListener(OnEllipsisStatusChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        // The layout is null before the text is laid out. With no listener the state is not
        // recorded, so a listener set later hears the state at the next layout.
        if (layout == null || listener == null) {
            return;
        }
        int lines = layout.getLineCount();
        // With a limit of 3 lines, 4 lines count as cut. So do 3 lines whose last line has 5
        // characters ellipsized. 2 plain lines do not.
        boolean cut = lines > getMaxLines() || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
        // ellipsised is unboxed only after the null check, so this comparison cannot throw.
        if (ellipsised == null || ellipsised != cut) {
            ellipsised = cut;
            listener.onEllipsisStatusChanged(this, cut);
        }
    }
}
