/*
 * Maps an adapter position to a data position and passes it, with the clicked view, to the host's
 * handleItemClick.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.view.View;
import android.widget.AdapterView;

class FeedItemClickListener implements AdapterView.OnItemClickListener{
    final ArticleListFragment host;

    FeedItemClickListener(ArticleListFragment host){this.host = host;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViewsCount = host.mListView.getHeaderViewsCount();
        if (headerViewsCount > 0) {
            position -= headerViewsCount;
        }
        // Example: with 2 headers, position 5 becomes 3; a click on a header gives a negative
        // value, which is clamped to 0.
        position = position < 0 ? 0 : position;
        host.handleItemClick(position, view);
    }
}
