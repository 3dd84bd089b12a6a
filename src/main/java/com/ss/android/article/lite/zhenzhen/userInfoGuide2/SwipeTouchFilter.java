/*
 * Decides whether the choose-school screen's swipe-back layout may take over a gesture. The answer
 * depends on which child of mViewFlipper is showing and whether the touch lies on that child's
 * list. The swipe start and end callbacks do nothing; all of the logic sits in shouldIntercept,
 * which uses getViewBounds to test the touch point.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.base.ui.SwipeBackLayout;

class SwipeTouchFilter implements SwipeBackLayout.SwipeBackDelegate {
    final UserInfoGuideChooseSchoolActivity activity;

    @Override // com.ss.android.article.base.ui.SwipeBackLayout.SwipeBackDelegate
    public void onSwiping(int direction, int state) {
    }

    SwipeTouchFilter(UserInfoGuideChooseSchoolActivity activity) {
        this.activity = activity;
    }

    // No swipe-back while the touch lies on a visible list that can still scroll up.
    @Override // com.ss.android.article.base.ui.SwipeBackLayout.SwipeBackDelegate
    public boolean shouldIntercept(MotionEvent event, int direction) {
        // These three direction values are never intercepted; any other value goes on to the view
        // checks.
        if (direction == 0 || direction == 1 || direction == 3) {
            return false;
        }
        View current = this.activity.mViewFlipper.getCurrentView();
        if (current == this.activity.mSchoolInputContainer) {
            boolean touchOnSchoolList = getViewBounds(this.activity.mSearchHintListView).contains(event.getX(), event.getY());
            // Intercepts when the hint list is hidden, when the touch is outside it, or when the
            // list is already at its top.
            if (this.activity.mSearchHintListView.getVisibility() != View.VISIBLE || !touchOnSchoolList || !this.activity.mSearchHintListView.canScrollVertically(-1)) {
                return true;
            }
            return false;
        } else if (current == this.activity.mDepartmentInputContainer) {
            if (!getViewBounds(this.activity.mDepartmentList).contains(event.getX(), event.getY()) || !this.activity.mDepartmentList.canScrollVertically(-1)) {
                return true;
            }
            return false;
        } else if (current != this.activity.mEnrollYearInputContainer) {
            return true;
        } else {
            if (!getViewBounds(this.activity.mEnrollYearList).contains(event.getX(), event.getY()) || !this.activity.mEnrollYearList.canScrollVertically(-1)) {
                return true;
            }
            return false;
        }
    }

    @Override // com.ss.android.article.base.ui.SwipeBackLayout.SwipeBackDelegate
    public void onSwipeEnd(int direction, int state) {
    }

    public RectF getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Bounds are in screen pixels, taken from getLocationOnScreen. For example, a 300 by 500
        // view at (20, 100) yields left 20, top 100, right 320 and bottom 600.
        return new RectF((float) location[0], (float) location[1], (float) (location[0] + view.getWidth()), (float) (location[1] + view.getHeight()));
    }
}
