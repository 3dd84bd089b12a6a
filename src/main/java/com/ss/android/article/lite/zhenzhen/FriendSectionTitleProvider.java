/*
 * Supplies the sticky header text for each list position by asking the activity's adapter for the
 * friend name at that position.
 */
package com.ss.android.article.lite.zhenzhen;

import com.ss.android.article.lite.zhenzhen.friends.StickyHeaderDecoration;

class FriendSectionTitleProvider extends StickyHeaderDecoration {

    final AtFriendActivity activity;

    FriendSectionTitleProvider(AtFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getHeaderText(int position) {
        return activity.adapter.getFriendName(position);
    }
}
