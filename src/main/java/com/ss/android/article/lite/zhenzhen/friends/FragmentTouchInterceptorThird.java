/*
 * Same behaviour as FragmentTouchInterceptor, for a third view of FriendsListSchoolFragment. On
 * finger-down it sets the disallow-intercept flag on the parent NewFriendsListFragment's scroll
 * view, and on lift or cancel it clears the flag.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.NewFriendsListFragment;

class FragmentTouchInterceptorThird implements View.OnTouchListener {
    final FriendsListSchoolFragment fragment;

    FragmentTouchInterceptorThird(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The cast is guarded, so this listener does nothing when the fragment sits under
                // any other parent.
                if (this.fragment.getParentFragment() instanceof NewFriendsListFragment) {
                    ((NewFriendsListFragment) this.fragment.getParentFragment()).getScrollView().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.fragment.getParentFragment() instanceof NewFriendsListFragment) {
                    ((NewFriendsListFragment) this.fragment.getParentFragment()).getScrollView().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
            default:
                break;
        }
        // The touch is never consumed here.
        return false;
    }
}
