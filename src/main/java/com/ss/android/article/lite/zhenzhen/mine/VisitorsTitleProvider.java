/*
 * Supplies sticky header text for the visitors list by asking the activity's adapter to format the
 * visit time of the item at each position.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.lite.zhenzhen.friends.StickyHeaderDecoration;

class VisitorsTitleProvider extends StickyHeaderDecoration {
final VisitorsActivity activity;

    VisitorsTitleProvider(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getHeaderText(int position) {
        return activity.adapter.formatVisitTime(position);
    }
}
