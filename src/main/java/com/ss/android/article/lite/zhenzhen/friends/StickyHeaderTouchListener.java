/*
 * Installed on the RecyclerView by StickyHeaderDecoration.onDrawOver after it creates
 * gestureDetector. It forwards every touch event to that detector and returns whether the detector
 * consumed it.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.MotionEvent;
import android.view.View;

class StickyHeaderTouchListener implements View.OnTouchListener {
    final StickyHeaderDecoration stickyHeader;

    StickyHeaderTouchListener(StickyHeaderDecoration stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return stickyHeader.gestureDetector.onTouchEvent(event);
    }
}
