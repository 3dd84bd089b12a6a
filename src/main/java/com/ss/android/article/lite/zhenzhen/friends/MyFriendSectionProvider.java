/*
 * Sticky header decoration that takes the header text for a list position from the friend
 * adapter's getFriendName at that position.
 */
package com.ss.android.article.lite.zhenzhen.friends;

class MyFriendSectionProvider extends StickyHeaderDecoration {
    final MyFriendActivity activity;

    MyFriendSectionProvider(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getHeaderText(int position) {
        return activity.friendAdapter.getFriendName(position);
    }
}
