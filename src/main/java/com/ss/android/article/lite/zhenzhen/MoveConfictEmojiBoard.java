/*
 * A LinearLayout that keeps its parent from stealing a gesture that starts inside it. When a touch
 * goes down, it asks the parent not to intercept, so later moves of that gesture reach this board.
 * Dispatching and interception otherwise follow LinearLayout.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MoveConfictEmojiBoard extends LinearLayout {
    public MoveConfictEmojiBoard(Context context) {
        this(context, null);
    }

    public MoveConfictEmojiBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveConfictEmojiBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event makes the request; the parent's flag then lasts until that gesture
        // ends.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
