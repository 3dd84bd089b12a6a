/*
 * Hosts one child that the user drags off screen with ViewDragHelper to dismiss the screen,
 * leaving nested scrollable content to scroll on its own. On the first move past touch slop,
 * onInterceptTouchEvent picks the edge from the move direction. DragCallback clamps the child on
 * that axis, tracks currentOffset, darkens the background to match, and on release settles the
 * child off screen or back. When settling ends a full range away, the finish listener or
 * finishActivity runs. With transparency enabled, vertical moves skip the drag helper and report
 * distance and alpha to a SwipeBackDelegate.
 */
package com.ss.android.article.base.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.ss.android.newmedia.activity.BaseSwipeActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Swipe Back Layout，支持嵌套ScrollableView
 */
public class SwipeBackLayout extends ViewGroup {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DragEdge {
    }

    /**
     * Touch input never selects DRAG_EDGE_RIGHT: horizontal moves pick LEFT, vertical ones BOTTOM
     * or TOP.
     */
    public static final int DRAG_EDGE_LEFT = 0;
    public static final int DRAG_EDGE_RIGHT = 1;
    public static final int DRAG_EDGE_TOP = 3;
    public static final int DRAG_EDGE_BOTTOM = 2;


    // 最小滑动速度
    private static final int FINISH_SPEED_THRESHOLD = 4000;
    // 滑动距离百分比结束阈值
    private static final float FINISH_PERCENT_THRESHOLD = 0.25f;

    /**
     * Created with sensitivity 1.0; its settle animation advances in computeScroll.
     */
    private final ViewDragHelper dragHelper;

    private int touchSlop;

    private View scrollableView;
    /**
     * Set on ACTION_DOWN and cleared by the first move. A move within touch slop sets it again, so
     * the next move decides.
     */
    private boolean tracking;
    /**
     * Set by a second pointer and cleared only in dispatchTouchEvent on UP or CANCEL, so the rest
     * of that gesture is never intercepted.
     */
    private boolean multiTouch;
    private float downX;
    private float downY;

    /**
     * Kept between gestures; changes only when a move passes touch slop.
     */
    int edge = DRAG_EDGE_BOTTOM;

    int scrollState;
    /**
     * Absolute child offset along the drag axis, kept by onViewPositionChanged; 0 at rest.
     */
    int currentOffset;


    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /**
     * 竖直拖动时是否绘制背景阴影
     */
    boolean drawShadow = true;

    private SwipeBackDelegate delegate;

    private boolean delegateIntercept(MotionEvent event, int edge) {
        return delegate == null ? true : delegate.shouldIntercept(event, edge);
    }

    // 唯一的直接子视图
    View childView;

    /**
     * Resolves the child once and caches it; scrollableView is also resolved at most once, so
     * later child changes are not picked up.
     */
    private void ensureTarget() {
        if (childView == null) {
            if (getChildCount() > 1) {
                throw new IllegalStateException(
                        "SwipeBackLayout must contains only one direct child");
            }
            childView = getChildAt(0);
            if (scrollableView == null && childView != null) {
                if (childView instanceof ViewGroup) {
                    findScrollableChild((ViewGroup) childView);
                } else
                    scrollableView = childView;
            }
        }
    }

    /**
     * Looks only at direct children. The first list, ScrollView, ViewPager or WebView becomes
     * scrollableView; otherwise the group itself stays.
     */
    private void findScrollableChild(ViewGroup view) {
        scrollableView = view;
        int length = view.getChildCount();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                View childView = view.getChildAt(i);
                if (childView instanceof AbsListView || childView instanceof ScrollView
                        || childView instanceof ViewPager
                        || childView instanceof WebView) {
                    scrollableView = childView;
                    return;
                }

            }
        }
    }

    int width, height;
    private boolean transparencyEnabled;
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        // Anchors default to 25% of the size and are set only while still 0, so later size changes
        // keep the first values; height 2000 gives 500.
        finishAnchorVertical = finishAnchorVertical > 0 ? finishAnchorVertical : height * FINISH_PERCENT_THRESHOLD;
        finishAnchorHorizontal = finishAnchorHorizontal > 0 ? finishAnchorHorizontal : width * FINISH_PERCENT_THRESHOLD;
        // Offset 500 of height 2000 gives alpha 0.75, about 191 of 255; at rest the background is
        // opaque black.
        setBackgroundColor(computeShadowColor(1 - currentOffset / (float) height));
    }
    int computeShadowColor(float alpha) {
        return Color.argb((int) (alpha * 0xff), 0, 0, 0);
    }

    void smoothSlideToX(int finalEdge) {
        // settleCapturedViewAt returns true while motion remains; the invalidation then keeps
        // computeScroll running.
        if (dragHelper.settleCapturedViewAt(finalEdge, 0)) {
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }
    }


    public boolean canScrollUp() {
        return ViewCompat.canScrollVertically(scrollableView, -1);
    }



    private boolean swiping;

    // 速度检测
    boolean shouldFinish(float xVel, float yVel) {
        // RIGHT and TOP flip the sign and fall through, so one check serves both directions.
        // Finishing needs the dominant axis and a speed above 4000 px/s. Example: BOTTOM with yVel
        // 5000 and xVel 300 finishes if the content cannot scroll up. LEFT needs canScrollRight()
        // false; RIGHT needs canScrollLeft() false.
        switch (edge) {
            case DRAG_EDGE_RIGHT:
                xVel = -xVel;
            case DRAG_EDGE_LEFT:
                if (Math.abs(xVel) > Math.abs(yVel) && xVel > FINISH_SPEED_THRESHOLD) {
                    if (edge == DRAG_EDGE_LEFT) {
                        return !canScrollRight();
                    } else
                        return !canScrollLeft();
                }
                break;
            case DRAG_EDGE_TOP:
                yVel = -yVel;
            case DRAG_EDGE_BOTTOM:
                if (Math.abs(yVel) > Math.abs(xVel) && yVel > FINISH_SPEED_THRESHOLD) {
                    if (edge == DRAG_EDGE_BOTTOM)
                        return !canScrollUp();
                    else
                        return !canScrollDown();
                }
                break;
        }

        return false;
    }

    void smoothSlideToY(int finalEdge) {
        if (dragHelper.settleCapturedViewAt(0, finalEdge)) {
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }
    }

    public boolean canScrollDown() {
        return ViewCompat.canScrollVertically(scrollableView, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || multiTouch) {
            return false;
        }

        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = true;
            return false;
        }

        try {
            ensureTarget();
            boolean interceptForDrag = false;
            boolean interceptTap = false;

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    tracking = true;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    if (tracking) {
                        tracking = false;
                        float dx = Math.abs(ev.getRawX() - downX);
                        float dy = Math.abs(ev.getRawY() - downY);
                        double distance = Math.hypot(dx, dy);
                        // Within touch slop the move counts as a tap and goes to the drag helper
                        // unchanged.
                        if (distance < touchSlop) {
                            interceptTap = true;
                            tracking = true;
                        } else if (dy > dx) {
                            edge = ev.getRawY() - downY > 0 ? DRAG_EDGE_BOTTOM : DRAG_EDGE_TOP;
                        } else {
                            edge = DRAG_EDGE_LEFT;
                        }
                    }
                    break;
                }
            }

            // A delegate veto cancels any drag in progress and returns false.
            if (interceptTap) {
                return dragHelper.shouldInterceptTouchEvent(ev);
            } else if (delegateIntercept(ev, edge))
                if (!transparencyEnabled || !(action == MotionEvent.ACTION_MOVE && (edge == DRAG_EDGE_BOTTOM
                        || edge == DRAG_EDGE_TOP))) {
                    interceptForDrag = dragHelper.shouldInterceptTouchEvent(ev);
                } else {
                    // Transparency mode on a vertical edge: the background is cleared, swiping
                    // routes later events to the delegate path in onTouchEvent, and the helper is
                    // cancelled so it never moves the child.
                    setBackgroundColor(0x00);
                    swiping = true;
                    interceptForDrag = true;
                    dragHelper.cancel();
                }
            else
                dragHelper.cancel();

            // Any exception during handling returns false, leaving the event to the child.
            return interceptForDrag;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the rest of the gesture keeps arriving here.
        if (!transparencyEnabled || !swiping) {
            try {
                dragHelper.processTouchEvent(event);
            } catch (Exception e) {
            }
        } else {
            int deltaY = (int) (event.getRawY() - downY);
            // Fades 1.5 times faster than the drag: height 2000 and deltaY 400 give 1 − 0.3 = 0.7,
            // so 178; from two thirds of the height on, alpha is 0.
            int alpha = (int) (0xff * Math.max((1 - Math.abs(deltaY) * 1.5f / getHeight()), 0));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (delegate != null) {
                        delegate.onSwiping(deltaY, alpha);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    swiping = false;
                    if (delegate != null) {
                        delegate.onSwipeEnd(deltaY, alpha);
                    }
                    break;
            }
        }

        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    boolean canScrollRight() {
        return ViewCompat.canScrollHorizontally(scrollableView, 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Clearing happens before dispatch, so the closing UP or CANCEL already passes the
        // multi-touch guard.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            multiTouch = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    boolean canScrollLeft() {
        return ViewCompat.canScrollHorizontally(scrollableView, -1);
    }


    private class DragCallback extends ViewDragHelper.Callback {



        @Override
        public int getViewVerticalDragRange(View child) {
            return height;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // BOTTOM moves only while the content is at its top and the child goes down, clamped
            // between paddingTop and height; top 2300 with height 2000 gives 2000. TOP mirrors
            // this toward -height. Otherwise the child stays at 0.
            if (edge == DRAG_EDGE_BOTTOM && !canScrollUp() && top > 0) {
                return Math.min(Math.max(top, getPaddingTop()), height);
            } else if (edge == DRAG_EDGE_TOP && !canScrollDown() && top < 0) {
                return Math.min(Math.max(top, -height), getPaddingTop());
            }
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == scrollState)
                return;
            if ((scrollState == ViewDragHelper.STATE_DRAGGING
                    || scrollState == ViewDragHelper.STATE_SETTLING)
                    && state == ViewDragHelper.STATE_IDLE) {
                // A drag or settle that stops a full range away finishes the screen: through the
                // listener if one is set, otherwise finishActivity.
                int offset = getDragRange();
                // 已滑过全部拖动距离
                if (currentOffset == offset)
                    if (finishListener == null)
                        finishActivity();
                    else
                        finishListener.onFinish();
            }
            scrollState = state;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Nothing to settle when the child is at rest or already fully off.
            if (currentOffset == 0 || currentOffset == getDragRange())
                return;
            // Example: height 2000, anchor 500. Releasing at 600 slides to 2000; releasing at 300
            // with a slow fling slides back to paddingTop.
            boolean finish = shouldFinish(xvel, yvel)
                    || currentOffset >= getFinishAnchor();

            switch (edge) {
                case DRAG_EDGE_TOP:
                    smoothSlideToY(finish ? -height : getPaddingTop());
                    break;
                case DRAG_EDGE_BOTTOM:
                    smoothSlideToY(finish ? height : getPaddingTop());
                    break;
                case DRAG_EDGE_LEFT:
                    smoothSlideToX(finish ? width : getPaddingLeft());
                    break;
                case DRAG_EDGE_RIGHT:
                    smoothSlideToX(finish ? -width : getPaddingLeft());
                    break;
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            switch (edge) {
                case DRAG_EDGE_TOP:
                case DRAG_EDGE_BOTTOM:
                    // Vertical drags darken the background less as the child moves away, when
                    // drawShadow is set. Horizontal drags clear the background.
                    currentOffset = Math.abs(top);
                    if (drawShadow)
                        setBackgroundColor(computeShadowColor(1 - currentOffset / (float) (height)));
                    break;
                case DRAG_EDGE_LEFT:
                case DRAG_EDGE_RIGHT:
                    currentOffset = Math.abs(left);
                    setBackgroundColor(0x00);
                    break;
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // No drag can start before ensureTarget has cached the child in onInterceptTouchEvent.
            return child == childView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return width;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // LEFT moves right up to width only while the content cannot scroll left; RIGHT
            // mirrors this toward -width.
            if (edge == DRAG_EDGE_LEFT && !canScrollLeft() && left > 0) {
                return Math.min(Math.max(left, getPaddingLeft()), width);
            } else if (edge == DRAG_EDGE_RIGHT && !canScrollRight() && left < 0) {
                return Math.min(Math.max(left, -width), getPaddingLeft());
            }
            return 0;
        }
    }

    /**
     * 有效结束距离
     */
    private float finishAnchorVertical = 0f;

    float getFinishAnchor() {
        // Horizontal edges use the width-based anchor; vertical and unknown edges use the
        // height-based one.
        switch (edge) {
            case DRAG_EDGE_LEFT:
            case DRAG_EDGE_RIGHT:
                return finishAnchorHorizontal;
            case DRAG_EDGE_BOTTOM:
            case DRAG_EDGE_TOP:
                return finishAnchorVertical;
        }
        return finishAnchorVertical;
    }

    /**
     * 有效结束距离
     */
    private float finishAnchorHorizontal = 0f;

    int getDragRange() {
        switch (edge) {
            case DRAG_EDGE_LEFT:
            case DRAG_EDGE_RIGHT:
                return width;
            case DRAG_EDGE_BOTTOM:
            case DRAG_EDGE_TOP:
                return height;
        }
        return height;
    }

    OnFinishListener finishListener;

    void finishActivity() {
        // getContext() must be an Activity or the cast throws. The content view is hidden, the
        // activity finishes, and a fade-out exit animation is set.
        Activity a = (Activity) getContext();
        a.findViewById(android.R.id.content).setVisibility(View.INVISIBLE);
        a.finish();
        if (a instanceof BaseSwipeActivity)
            ((BaseSwipeActivity) a).superOverridePendingTransition(0, android.R.anim.fade_out);
        else
            a.overridePendingTransition(0, android.R.anim.fade_out);
    }

    public void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
    }

    /**
     * When set, it replaces finishActivity at the end of a full drag.
     */
    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }


    public void setSwipeBackDelegate(SwipeBackDelegate delegate) {
        this.delegate = delegate;
    }

    public void setTransparencyEnabled(boolean enabled) {
        transparencyEnabled = enabled;
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int actualWidth = getMeasuredWidth();
        int actualHeight = getMeasuredHeight();

        if (getChildCount() == 0) {
            return;
        }

        // Fills the padded area at the padded origin, so each layout pass replaces any drag offset
        // the helper applied.
        View child = getChildAt(0);
        final int childWidth = actualWidth - getPaddingLeft() - getPaddingRight();
        final int childHeight = actualHeight - getPaddingTop() - getPaddingBottom();
        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default View measuring sizes this view from the specs; the single child is then measured
        // exactly to that size minus padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() > 1) {
            throw new IllegalStateException("SwipeBackLayout must contains only one direct child.");
        }

        if (getChildCount() > 0) {
            int actualWidth = getMeasuredWidth();
            int actualHeight = getMeasuredHeight();
            final int childWidth = actualWidth - getPaddingLeft() - getPaddingRight();
            final int childHeight = actualHeight - getPaddingTop() - getPaddingBottom();
            View child = getChildAt(0);
            final int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            final int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public interface SwipeBackDelegate {
        /**
         * Returning false stops interception of this event; edge is the current DRAG_EDGE value.
         */
        boolean shouldIntercept(MotionEvent event, int edge);

        /**
         * deltaY is the raw vertical distance from ACTION_DOWN, and alpha falls from 255 to 0 as
         * that distance grows.
         */
        void onSwipeEnd(int deltaY, int alpha);

        void onSwiping(int deltaY, int alpha);
    }
}
