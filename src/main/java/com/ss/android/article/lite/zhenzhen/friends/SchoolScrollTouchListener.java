/*
 * On each touch on the school list, tells a parent NewFriendsListFragment whether the RecyclerView
 * is scrolled to its top. On a finger-down while paging is active, it asks the fragment for the
 * next page once the end is near. Both parts apply only with a StaggeredGridLayoutManager, and the
 * listener never consumes the touch.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.NewFriendsListFragment;

class SchoolScrollTouchListener implements android.view.View.OnTouchListener {
    final FriendsListSchoolFragment fragment;

    SchoolScrollTouchListener(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        StaggeredGridLayoutManager manager;
        // Null when the list shows no children, a case the top check below counts as being at the
        // top.
        View firstChild = this.fragment.recyclerView.getChildAt(0);
        RecyclerView.LayoutManager lp = this.fragment.recyclerView.getLayoutManager();
        // Tell the parent fragment whether the list is scrolled to its top
        if (lp instanceof StaggeredGridLayoutManager) {
            boolean isTop = false;
            manager = (StaggeredGridLayoutManager) lp;
            // Sized for two spans; StaggeredGridLayoutManager throws if the array is shorter than
            // its span count.
            int[] firstPositions = new int[2];
            manager.findFirstVisibleItemPositions(firstPositions);
            int i = 0;
            while (i < firstPositions.length) {
                // It is enough for any one span to start at position 0.
                if (firstPositions[i] == 0) {
                    isTop = true;
                    break;
                }
                i++;
            }
            // A null view counts as top. Otherwise the first child must also sit just below its
            // top gap.
            if (firstChild == null || (firstChild.getTop() == lp.getTopDecorationHeight(firstChild) && isTop)) {
                if (this.fragment.getParentFragment() instanceof NewFriendsListFragment) {
                    ((NewFriendsListFragment) this.fragment.getParentFragment()).setListAtTop(true);
                }
            } else if (this.fragment.getParentFragment() instanceof NewFriendsListFragment) {
                ((NewFriendsListFragment) this.fragment.getParentFragment()).setListAtTop(false);
            }
        }
        // firstLoad gates paging: filter changes set it to true, and SchoolUserListCallback sets
        // it to false once a page comes back empty, so no more requests follow the end of the
        // list.
        if (!this.fragment.firstLoad || event.getAction() != MotionEvent.ACTION_DOWN || !(lp instanceof StaggeredGridLayoutManager)) {
            return false;
        }
        // Load more once any column gets within 10 items of the end
        manager = (StaggeredGridLayoutManager) lp;
        int[] lastItem = new int[2];
        manager.findLastVisibleItemPositions(lastItem);
        for (int i = 0; i < lastItem.length; i++) {
            // Example: with 40 users and a span ending at position 32, 40 - 32 = 8 is under 10, so
            // the next page is requested.
            if (this.fragment.users.size() - lastItem[i] < 10) {
                this.fragment.loadUsers();
                // Returning on the first match keeps one touch from asking for the next page more
                // than once.
                return false;
            }
        }
        return false;
    }
}
