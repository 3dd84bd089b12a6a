/*
 * Lets children be dragged along one configured direction and, on release, either slides them
 * fully off that side or springs them back. onInterceptTouchEvent claims a gesture when the finger
 * moves past the touch slop in the chosen direction and canDragAt finds no view under the down
 * point that can still scroll toward its top. After that, onTouchEvent feeds the events to a
 * ViewDragHelper. Its callback captures only children flagged dragable in DragableLayoutParams,
 * clamps them to the chosen axis and settles them on release. computeScroll drives the settle
 * animation, and a DragListener is told of start, touch, restore and close.
 */
package com.ss.android.article.base.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import com.ss.android.article.base.res.Styleable;

public class DragableRelativeLayout extends RelativeLayout {
    private android.support.v4.widget.ViewDragHelper dragHelper;
    private float touchSlop;
    /**
     * Release velocity in pixels per second above which a release counts as a fling and closes the
     * child.
     */
    private int flingThreshold;
    private ViewConfiguration viewConfiguration;
    /**
     * Coordinates of the last ACTION_DOWN in this layout's space. They are the reference for the
     * slop test and the point handed to canDragAt, and they are reset to 0 on up or cancel.
     */
    private float lastY;
    private float lastX;
    /**
     * One of the four direction constants below, read from the dragDirection attribute with 0
     * (directionTop) as the default. It drives the slop test, both clamps, the drag ranges and the
     * release handling.
     */
    private int dragDirection;
    /**
     * Fraction of the child's height or width it must travel before a slow release closes it. It
     * starts at 0, and only setDragRange changes it.
     */
    private float dragRange;
    /**
     * Master switch checked both by the slop test and by tryCaptureView. Setting it to false stops
     * new drags but not a settle that is already running, since computeScroll ignores it.
     */
    private boolean dragable = true;
    private DragListener dragListener;
    private final int directionTop = 0;
    private final int directionBottom = 1;
    private final int directionRight = 2;
    private final int directionLeft = 3;

    public DragableRelativeLayout(Context context) {
        this(context, null);
    }

    public DragableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DragableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        viewConfiguration = ViewConfiguration.get(context);
        // A fifth of the platform maximum fling velocity; for example, 8000 px/s gives a threshold
        // of 1600 px/s.
        flingThreshold = viewConfiguration.getScaledMaximumFlingVelocity() / 5;
        touchSlop = viewConfiguration.getScaledTouchSlop();
        dragHelper = android.support.v4.widget.ViewDragHelper.create(this, new DragCallback());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DragableRelativeLayout);
        // The same styleable array is read again for each child by DragableLayoutParams, for its
        // dragable flag.
        dragDirection = typedArray.getInt(Styleable.DragableRelativeLayout_dragDirection, 0);
        typedArray.recycle();
    }

    /**
     * Tests x and y against the child's own width and height, so the point must already be in the
     * child's coordinates, with 0,0 at its top-left.
     */
    private static boolean isPointInView(View child, float x, float y) {
        return x >= 0 && x < (child.getRight() - child.getLeft()) && y >= 0 && y < (child.getBottom() - child.getTop());
    }

    /**
     * Returns false when the view, or any descendant under x,y, can still scroll toward its top
     * (direction -1, whatever dragDirection is). Null views and points outside the view allow the
     * drag. The coordinates are relative to the view, which is this layout at the top call.
     */
    private boolean canDragAt(View view, int x, int y) {
        boolean result = true;
        if (view == null) {
            return result;
        }
        if (!isPointInView(view, x, y)) {
            return result;
        }

        if (ViewCompat.canScrollVertically(view, -1)) {
            // the view can still scroll by itself, so it keeps the gesture
            return false;
        }

        // otherwise every child under the point has to allow the drag as well
        if (view instanceof ViewGroup) {
            // Scrolling containers allow the drag once the check above finds them at their top,
            // and their children are not examined.
            if (view instanceof ScrollView || view instanceof AbsListView || view instanceof RecyclerView
                    || view instanceof android.support.v4.view.ViewPager) {
                return result;
            }
            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            result = true;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Converts the point into the child's coordinates by adding the parent's scroll
                // offset and subtracting the child's left or top. Children that miss the point
                // return true from the bounds check.
                int intX = parent.getScrollX() + x - child.getLeft();
                int intY = parent.getScrollY() + y - child.getTop();
                // Once one child refuses, result stays false for the rest of the loop, because the
                // && skips the recursive call for the remaining children.
                boolean childResult = result && canDragAt(child, intX, intY);
                result = childResult;
            }
        }
        return result;
    }

    /**
     * Used for children inflated from XML, so their dragable attribute gets read. The two other
     * generators below leave dragable false, which keeps such children from being captured.
     */
    @Override
    public DragableLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DragableLayoutParams(getContext(), attrs);
    }

    @Override
    public void computeScroll() {
        // Advances a settle started by smoothSlideViewTo in onViewReleased. Invalidating makes
        // computeScroll run again each frame until the helper reports the settle is finished.
        if (dragHelper.continueSettling(true)) {
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any Throwable raised while dispatching is printed and the event is reported as handled,
        // so nothing propagates to the caller.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return true;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new DragableLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new DragableLayoutParams(p);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Stops any settle still in progress, so the helper stops moving a child after detach.
            // Anything it throws is ignored.
            dragHelper.abort();
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        int action = android.support.v4.view.MotionEventCompat.getActionMasked(ev);
        float y = ev.getY();
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Keeps ancestors from taking this gesture until up or cancel withdraws the
                // request.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = y;
                lastX = x;
                // The helper's answer is ignored here. The call lets it record the down pointer,
                // so that processTouchEvent can later capture the child under it.
                dragHelper.shouldInterceptTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == directionTop) {
                    // directionTop intercepts when the finger has moved down by more than the
                    // slop: with lastY 100, y 120 and a slop of 16, 20 > 16 gives true.
                    // directionBottom needs upward movement, directionRight leftward movement and
                    // directionLeft rightward movement.
                    result = y - lastY > touchSlop;
                } else if (dragDirection == directionBottom) {
                    result = lastY - y > touchSlop;
                } else if (dragDirection == directionRight) {
                    result = lastX - x > touchSlop;
                } else if (dragDirection == directionLeft) {
                    result = x - lastX > touchSlop;
                }
                result = result && dragable;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                lastY = 0;
                lastX = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Lets the helper track the extra pointer as well.
                dragHelper.shouldInterceptTouchEvent(ev);
                break;
        }
        // Even when the slop test passes, the down point must not lie over a view that can still
        // scroll toward its top. canDragAt is evaluated only when result is already true.
        return result && canDragAt(this, (int) lastX, (int) lastY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture coming here. The listener's onDragTouch
        // runs for every event this method receives, whether or not a child is captured.
        dragHelper.processTouchEvent(event);
        if (dragListener != null) {
            dragListener.onDragTouch();
        }
        return true;
    }

    public void setDragRange(float dragRange) {
        this.dragRange = dragRange;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setOnDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Layout params carrying the per-child dragable flag that tryCaptureView requires. Only the
     * XML constructor reads the flag, so the other constructors leave it false.
     */
    public static class DragableLayoutParams extends RelativeLayout.LayoutParams {
        public boolean dragable;

        public DragableLayoutParams(int width, int height) {
            super(width, height);
        }

        public DragableLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            final TypedArray a = c.obtainStyledAttributes(attrs, Styleable.DragableRelativeLayout);
            this.dragable = a.getBoolean(Styleable.DragableRelativeLayout_dragable, false);
            a.recycle();
        }


        public DragableLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private class DragCallback extends android.support.v4.widget.ViewDragHelper.Callback {

        // only children whose layout params allow it are captured
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof DragableLayoutParams) {
                // Both the child's own flag and the layout-wide switch must be true.
                return ((DragableLayoutParams) layoutParams).dragable && dragable;
            } else {
                return false;
            }
        }

        // clamps the vertical position of the dragged child
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Only directionTop and directionBottom move the child vertically. For the horizontal
            // directions the result stays 0, which pins the child's top to the parent's top edge.
            int result = 0;
            switch (dragDirection) {
                case directionTop:
                    // directionTop lets the child move down only: a top of -30 becomes 0, and a
                    // top of 120 stays 120.
                    if (top < 0) {
                        result = 0;
                    } else {
                        result = top;
                    }
                    break;
                case directionBottom:
                    // directionBottom is the mirror case and allows only upward movement, meaning
                    // a top of 0 or less.
                    if (top > 0) {
                        result = 0;
                    } else {
                        result = top;
                    }
                    break;
            }
            return result;
        }

        // clamps the horizontal position of the dragged child
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // For vertical directions the left stays 0. directionRight lets the child move left
            // only, and directionLeft lets it move right only.
            int result = 0;
            switch (dragDirection) {
                case directionRight:
                    if (left > 0) {
                        result = 0;
                    } else {
                        result = left;
                    }
                    break;
                case directionLeft:
                    if (left < 0) {
                        result = 0;
                    } else {
                        result = left;
                    }
                    break;
            }
            return result;
        }

        // vertical drag range
        @Override
        public int getViewVerticalDragRange(View child) {
            // ViewDragHelper treats a zero range as "not draggable on this axis" in its slop
            // checks, so only the axis of dragDirection can start a drag.
            return dragDirection == directionRight || dragDirection == directionLeft ? 0 : child.getHeight();
        }

        // horizontal drag range
        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragDirection == directionBottom || dragDirection == directionTop ? 0 : child.getWidth();
        }

        // the child was released: slide it out or back to its start
        @Override
        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            // Each case closes on a fling in its direction, or once the child has travelled at
            // least dragRange of its size, and then slides it fully off that side; otherwise it
            // slides back to 0,0. Example for directionTop with height 1000 and dragRange 0.3: a
            // slow release at top 299 restores, and one at 300 closes. With dragRange 0 the
            // position test always passes, because the clamp keeps top at 0 or more.
            super.onViewReleased(releasedChild, xVel, yVel);
            switch (dragDirection) {
                case directionTop:
                    if (yVel > flingThreshold || (releasedChild.getTop() >= releasedChild.getHeight() * dragRange)) {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, releasedChild.getHeight());
                        if (dragListener != null) {
                            dragListener.onDragClose();
                        }
                    } else {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
                        if (dragListener != null) {
                            dragListener.onDragRestore();
                        }
                    }
                    break;
                case directionBottom:
                    // This direction moves the child up, which gives negative velocity and top, so
                    // both are negated before the comparisons.
                    if (-yVel > flingThreshold || (-releasedChild.getTop() >= releasedChild.getHeight() * dragRange)) {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, -releasedChild.getHeight());
                        if (dragListener != null) {
                            dragListener.onDragClose();
                        }
                    } else {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
                        if (dragListener != null) {
                            dragListener.onDragRestore();
                        }
                    }
                    break;
                case directionRight:
                    // directionRight moves the child left, so the leftward velocity and negative
                    // left are negated, and closing slides it to -width.
                    if (-xVel > flingThreshold || (-releasedChild.getLeft() >= releasedChild.getWidth() * dragRange)) {
                        dragHelper.smoothSlideViewTo(releasedChild, -releasedChild.getWidth(), 0);
                        if (dragListener != null) {
                            dragListener.onDragClose();
                        }
                    } else {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
                        if (dragListener != null) {
                            dragListener.onDragRestore();
                        }
                    }
                    break;
                case directionLeft:
                    // directionLeft moves the child right, so positive values are compared
                    // directly, and closing slides it to +width.
                    if (xVel > flingThreshold || (releasedChild.getLeft() >= releasedChild.getWidth() * dragRange)) {
                        dragHelper.smoothSlideViewTo(releasedChild, releasedChild.getWidth(), 0);
                        if (dragListener != null) {
                            dragListener.onDragClose();
                        }
                    } else {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
                        if (dragListener != null) {
                            dragListener.onDragRestore();
                        }
                    }
                    break;
            }
            // Requests a frame so that computeScroll starts driving the settle.
            postInvalidate();
        }

        // drag state changed; state 1 starts a drag
        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            // Value 1 is ViewDragHelper.STATE_DRAGGING. Changes to idle or settling are not
            // reported.
            if (state == 1) {
                if (dragListener != null) {
                    dragListener.onDragStart();
                }
            }
        }
    }

    /**
     * onDragStart fires when the helper begins dragging, onDragTouch on each touch event the
     * layout handles, and onDragRestore or onDragClose at release, as the settle begins.
     */
    public interface DragListener {
        void onDragStart();

        void onDragRestore();

        void onDragClose();

        void onDragTouch();
    }
}
