/*
 * Settles who handles a drag, this horizontal list or its scrolling parent, by toggling the
 * parent's right to intercept touch events. On ACTION_DOWN it records the start point and claims
 * the gesture. On ACTION_MOVE, a mostly vertical drag is released to the parent. A horizontal drag
 * is released only when a LinearLayoutManager shows the first item fully and the finger moves
 * right, or shows the last item fully and it moves left. Every event is still passed on to
 * RecyclerView's own handling.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

//处理RecyclerView横向滑动时与父控件的滑动冲突
public class ListRecyclerView extends RecyclerView {
    /**
     * Touch-down coordinates; each move measures its offset from them, not from the previous
     * event.
     */
    private int downX;
    private int downY;

    public ListRecyclerView(Context context) {
        super(context);
    }

    public ListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Claiming at down stops the parent taking the gesture before the direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) (event.getX() - downX);
                int moveY = (int) (event.getY() - downY);
                // Example: down at (100,200) and move to (130,210) gives moveX 30 and moveY 10, so
                // the drag counts as horizontal. Equal offsets also count as horizontal.
                if (Math.abs(moveX) < Math.abs(moveY)) {
                    // 上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {// 左右滑动
                    if (getLayoutManager() != null && getAdapter() != null && getLayoutManager() instanceof LinearLayoutManager) {
                        int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        // When every item fits on screen, both edge tests hold and this branch
                        // wins, so a leftward drag stays with the list.
                        if(firstCompletelyVisibleItemPosition == 0) {// 是否划到第一项
                            if(moveX > 0){ // 父控件接受
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        } else if(lastCompletelyVisibleItemPosition == getAdapter().getItemCount() - 1) { // 最后一项
                            if(moveX < 0) {// RecycleView 左滑  交由父View处理
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    } else {
                        // Without a linear layout or an adapter, edges cannot be found, so the
                        // parent may take over.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
