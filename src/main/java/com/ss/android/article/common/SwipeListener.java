/*
 * Drives the preview screen's swipe-to-dismiss: decides when a vertical drag goes to the swipe
 * layout, fades the controls and background while dragging, and on release either springs back or
 * animates the content off screen.
 */
package com.ss.android.article.common;

import android.view.MotionEvent;

import com.ss.android.article.base.ui.SwipeBackLayout;
import com.ss.android.article.base.utils.AlphaUtils;

class SwipeListener implements SwipeBackLayout.SwipeBackDelegate {
    final ThumbPreviewActivity activity;

    SwipeListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldIntercept(MotionEvent event, int yDelta) {
        // Drags of 0 or 1 pixel are never intercepted.
        if (yDelta == 0 ||
                yDelta == 1) {
            return false;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return activity.canScroll(yDelta, event.getY());
        }

        // After the first touch, a drag is taken only while transparent is set and canScroll
        // agrees.
        if (activity.transparent && activity.canScroll(yDelta, event.getY())) {
            return true;
        }

        return false;
    }

    @Override
    public void onSwiping(int y, int alpha) {
        if (activity.isFinishing()) {
            return;
        }
        float param = 1.0F;
        if (activity.contentLayout.getHeight() > 0) {
            // Controls fade ten times faster than the drag: on a 1000px layout a 50px drag gives 1
            // - 500/1000 = 0.5 alpha, and 100px or more gives 0.
            float warpY = Math.abs(y) * 10.0F;
            param = Math.max(1.0F - warpY / activity.contentLayout.getHeight(), 0.0F);
        }

        activity.actionView.setTranslationY(0);
        activity.counterView.setTranslationY(0);
        activity.viewPager.setTranslationY(y);

        activity.actionView.setAlpha(param);
        activity.counterView.setAlpha(param);
        
        AlphaUtils.setBackgroundAlpha(activity.contentLayout, alpha);
    }

    @Override
    public void onSwipeEnd(int y, int velocity) {
        if (activity.isFinishing()) {
            return;
        }
        // Under a sixth of the height springs back to full opacity: on a 1200px layout 150px
        // returns, while 250px animates off screen in the drag's direction with background alpha
        // 0.
        if (Math.abs(y) * 6 < activity.contentLayout.getHeight()) {
            activity.animateControls(0, velocity, 255, false);
        } else {
            int to = y < 0 ? -activity.contentLayout.getHeight() : // up
                    activity.contentLayout.getHeight(); // down
            activity.animateControls(to, velocity, 0, true);
        }
    }
}
