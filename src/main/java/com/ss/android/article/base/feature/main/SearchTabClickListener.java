/*
 * Logs a search_tab event, then opens SearchActivity marked as coming from the search tab and the
 * feed, along with the current category name. The homepage_search_suggest extra is added only when
 * the activity's searchText is non-empty; otherwise the search screen gets no such extra.
 */
package com.ss.android.article.base.feature.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ss.android.article.base.feature.search.SearchActivity;
import com.ss.android.common.event.EventLogger;

class SearchTabClickListener implements View.OnClickListener {

    final ArticleMainActivityBase activity;

    SearchTabClickListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventLogger.onEvent(activity, "search_tab", "enter_home");
        Intent SearchIntent = new Intent(activity, SearchActivity.class);
        SearchIntent.putExtra("from", "search_tab");
        SearchIntent.putExtra("init_from", "feed");
        SearchIntent.putExtra("init_category", activity.getCurrentCategoryName());
        if (!TextUtils.isEmpty(activity.searchText)) {
            SearchIntent.putExtra("homepage_search_suggest", activity.searchText);
        }
        activity.startActivity(SearchIntent);
    }
}
