/*
 * ScrollView that decides, once per gesture, whether to take touch events away from a nested
 * scrolling child. ACTION_DOWN records the start point. The first ACTION_MOVE past the touch slop
 * fixes the gesture as horizontal or vertical, and only vertical gestures can be intercepted. The
 * owner supplies isListAtTop, and an optional listener hears every scroll change.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class FriendsScrollView extends ScrollView {

    /**
     * Set by the owner through setIsListAtTop. Once this view is scrolled to its end, it takes
     * downward drags only while this is true.
     */
    private boolean isListAtTop = true;

    private float touchSlop;
    private float downX;
    private float downY;
    private float deltaX;
    private float deltaY;

    //滑动方向，0静止，1水平，2竖直
    private int scrollDirection = 0;




    public FriendsScrollView(Context context) {
        super(context);
        initTouchSlop();
    }


    public FriendsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public FriendsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        float scrollY = getScrollY();


        // ACTION_DOWN resets the direction and then falls through to the base class, so ScrollView
        // can record its own drag state.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            scrollDirection = 0;
            downY = ev.getY();

        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {


            float currentMoveX = ev.getX();
            float currentMoveY = ev.getY();

            // The direction is decided once per gesture, and ties count as vertical. Example with
            // slop 8: down at (100,200) and a move to (110,204) gives deltaX 10, which passes the
            // slop and beats deltaY 4, so the gesture is horizontal.
            if (scrollDirection == 0) {
                deltaX = Math.abs(currentMoveX - downX);
                deltaY = Math.abs(currentMoveY - downY);

                if (deltaX > touchSlop || deltaY > touchSlop) {
                    if (deltaX > deltaY) {
                        scrollDirection = 1;
                    } else {
                        scrollDirection = 2;
                    }


                }
            }


            // Undecided and horizontal moves both return false and stay with the child. The base
            // class is not asked about them.
            if (scrollDirection <= 1) {
                return intercepted;
            } else if (scrollDirection == 2) {


                int measuredHeight = getChildAt(0).getMeasuredHeight();
                // This is the visible bottom edge in content coordinates. Example: child height
                // 2000, view height 1000 and scrollY 1000 give 2000, and 2000 <= 2000 counts as
                // the end. getChildAt(0) requires a child.
                int height = getHeight() + getScrollY();

                // scrolled to the bottom: only take downward drags while the inner list is at its top
                if (measuredHeight <= height) {


                    if (currentMoveY < downY) {
                        intercepted = false;
                    } else if (isListAtTop && currentMoveY > downY) {
                        intercepted = true;
                    } else {
                        intercepted = false;
                    }


                    return intercepted;


                } else {
                    // Not yet at the end, so every vertical move is taken and this view scrolls
                    // first.
                    return true;


                }

            }
        }


        // Reached by ACTION_DOWN and by every action other than MOVE, such as UP and CANCEL.
        intercepted = super.onInterceptTouchEvent(ev);


        return intercepted;

    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener!=null){
            scrollListener.onScrolled(l, t, oldl, oldt);
        }

    }


    public void setIsListAtTop(boolean isListAtTop) {
        this.isListAtTop = isListAtTop;
    }


    private OnFriendsScrollListener scrollListener;

    public interface OnFriendsScrollListener{
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    public void setOnFriendsScrollListener(OnFriendsScrollListener scrollListener){
        this.scrollListener=scrollListener;
    }
}
