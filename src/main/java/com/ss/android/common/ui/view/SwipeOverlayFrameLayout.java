package com.ss.android.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame of a screen's content that closes the screen (as the back key does) when swiped to the right
 * over a third of its width, while swiping is enabled; a swipe listener may take the swipe instead.
 */
public class SwipeOverlayFrameLayout extends FrameLayout {

    /** Told of a swipe to the right or to the left; true when it handled it. */
    public interface OnSwipeListener {
        boolean onSwipeRight();

        boolean onSwipeLeft();
    }

    private OnSwipeListener swipeListener;

    private boolean swipeEnabled = true;
    private boolean swipeRightEnabled = true;
    private float downX;
    private float downY;
    private final int touchSlop;

    public SwipeOverlayFrameLayout(Context context) {
        this(context, null);
    }

    public SwipeOverlayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    public void setSwipeRightEnabled(boolean enabled) {
        swipeRightEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !swipeRightEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (dx > touchSlop && dx > 2 * Math.abs(ev.getY() - downY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !swipeRightEnabled) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3f) {
            if (swipeListener != null && swipeListener.onSwipeRight()) {
                return true;
            }
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        }
        return true;
    }
}
