/*
 * Gesture callbacks for StickyHeaderDecoration that turn a single tap into a header click. Only
 * onSingleTapUp does work: it hit-tests the tap against the header tops recorded by the last
 * onDrawOver and calls the optional HeaderClickListener with that header's adapter position.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.GestureDetector;
import android.view.MotionEvent;

class StickyHeaderGestureListener implements GestureDetector.OnGestureListener {
    final StickyHeaderDecoration decoration;

    StickyHeaderGestureListener(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false leaves the down event unconsumed, so the RecyclerView still gets it and
        // can scroll.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean flag = false;
        for(int i = 0; i < decoration.headerPositions.size(); i++) {
            int pos = decoration.headerPositions.valueAt(i);
            // A header fills the headerHeight pixels above its item's top: with headerHeight 136
            // and top 400, taps with y from 264 to 400 match.
            if (pos - decoration.headerHeight <= e.getY() && e.getY() <= pos) {
                if (decoration.headerClickListener != null) {
                    decoration.headerClickListener.onHeaderClick(decoration.headerPositions.keyAt(i));
                }
                // true is returned for any hit, even with no listener set, which consumes the tap.
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }
}
