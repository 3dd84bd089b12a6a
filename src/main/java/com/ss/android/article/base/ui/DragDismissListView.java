/*
 * Reports a downward drag to a weakly held callback. Touches are tracked in dispatchTouchEvent,
 * and each move more than 50px below the down point while dragging is true calls onDragDismiss.
 * Every event is still passed on to ListView.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import java.lang.ref.WeakReference;

public class DragDismissListView extends ListView {
    /**
     * Held weakly, so the list does not keep the callback's owner alive; once that owner is
     * collected, nothing fires.
     */
    private WeakReference<DragDismissCallback> dismissCallbackRef;
    /**
     * Must be true for a dismiss to fire; this class only clears it, on ACTION_UP.
     */
    boolean dragging;
    private int downY;
    private int moveY;

    interface DragDismissCallback {
        void onDragDismiss();
    }

    public DragDismissListView(Context context) {
        super(context);
        initScrollListener();
    }

    public DragDismissListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    private void initScrollListener() {
        setOnScrollListener(new DragScrollListener(this));
    }

    boolean isAtTop() {
        // True only when the first item is showing and its top is flush with the list's top edge.
        if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.moveY = 0;
                this.downY = 0;
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                DragDismissCallback callback;
                this.moveY = (int) ev.getY();
                // Example: a down at y 100 and a move to y 151 give 51 > 50, which fires; it fires
                // again on each later move past the threshold.
                if (this.moveY - this.downY > 50 && this.dragging) {
                    if (this.dismissCallbackRef != null) {
                        callback = this.dismissCallbackRef.get();
                    } else {
                        callback = null;
                    }
                    if (callback != null) {
                        callback.onDragDismiss();
                        break;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDrag(DragDismissCallback callback) {
        this.dismissCallbackRef = new WeakReference<>(callback);
    }
}
