/*
 * Moves its content down by an offset between minOffset and maxOffset through the scroll position,
 * with scrollY as the negative of the offset. Touch handling needs enable: onInterceptTouchEvent
 * leaves taps to the children and steals a vertical drag once it passes the touch slop, then
 * onTouchEvent follows the finger, clamps the offset and, on release, animates to the nearer end.
 * onScrollChanged turns each scroll into an open fraction for the listener, and setStatus reports
 * status changes.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The video chooser's sheet: its content sits maxOffset pixels down when OPENED (the preview shows
 * above it) and minOffset pixels down when CLOSED. A vertical drag moves it between the two and it
 * snaps to the nearer one on release; listeners hear the open fraction and each status change.
 */
public class VideoChooserScrollDownLayout extends FrameLayout {

    public enum Status {
        OPENED, CLOSED, SCROLLING
    }

    public interface ScrollListener {
        void onScroll(float percent);

        void onStatusChanged(Status status);
    }

    private int maxOffset;
    private int minOffset;
    /**
     * False by default, so no drag is handled until setEnable(true).
     */
    private boolean enable;
    /**
     * Starts as OPENED although the content is not moved until setToOpen or a scroll.
     */
    private Status currentStatus = Status.OPENED;
    private ScrollListener listener;
    private float lastY;
    private float downY;
    private float lastDeltaY;
    private final int touchSlop;

    public VideoChooserScrollDownLayout(Context context) {
        this(context, null);
    }

    public VideoChooserScrollDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public int getMaxOffset() {
        return maxOffset;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public int getMinOffset() {
        return minOffset;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /** How far the last touch sequence moved, in pixels. */
    public float getLastDeltaY() {
        return lastDeltaY;
    }

    public void setOnScrollChangedListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setToOpen(boolean animate) {
        if (animate) {
            scrollToOpen();
        } else {
            scrollTo(0, -maxOffset);
            setStatus(Status.OPENED);
        }
    }

    public void scrollToOpen() {
        animateTo(-maxOffset, Status.OPENED);
    }

    public void scrollToClose() {
        animateTo(-minOffset, Status.CLOSED);
    }

    private void animateTo(int target, Status status) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new OpenOffsetUpdateListener(this));
        animator.start();
        // The status is set when the animation starts, not when it ends.
        setStatus(status);
    }

    private void setStatus(Status status) {
        // Only changes are reported, so SCROLLING is heard once per drag and not on every move.
        if (currentStatus != status) {
            currentStatus = status;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Equal offsets would divide by zero, so nothing is reported then. Example: minOffset 100,
        // maxOffset 500 and scrollY -300 give (300 - 100) / 400 = 0.5.
        if (listener != null && maxOffset != minOffset) {
            listener.onScroll((-t - minOffset) / (float) (maxOffset - minOffset));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                lastDeltaY = 0;
                // The down goes to the children. downY and lastY are kept here because, after
                // interception, onTouchEvent receives moves without a down, so its first move also
                // covers the slop already dragged.
                return false;
            case MotionEvent.ACTION_MOVE:
                lastDeltaY = ev.getY() - downY;
                return Math.abs(lastDeltaY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                lastDeltaY = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The new offset is the current offset plus the finger's move since the last
                // event: 300 plus a 20 pixel downward move gives 320, which is then kept within
                // minOffset and maxOffset.
                int offset = (int) (-getScrollY() + ev.getY() - lastY);
                offset = Math.max(minOffset, Math.min(maxOffset, offset));
                scrollTo(0, -offset);
                lastY = ev.getY();
                lastDeltaY = ev.getY() - downY;
                setStatus(Status.SCROLLING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at the midpoint: with offsets 100 and 500, an offset of 300 or more opens
                // and anything less closes.
                if (-getScrollY() * 2 >= maxOffset + minOffset) {
                    scrollToOpen();
                } else {
                    scrollToClose();
                }
                return true;
            default:
                return true;
        }
    }
}
