/*
 * Contract that a main-tab host offers to its feed pages. It answers whether a page is primary,
 * whether the feed is visible, and whether pull-to-refresh is allowed. It receives the pages' list
 * scroll events and state changes. It takes commands to select a tab or to replace its categories.
 */
package com.ss.android.article.base.feature.main;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.ss.android.article.base.feature.feed.presenter.WebArticlePreloadHelper;
import com.ss.android.article.base.feature.model.FeedItem;

import java.util.List;

public interface MainTabController {
    Fragment getCurrentFragment();

    boolean isPrimaryPage(RefreshablePage page);

    WebArticlePreloadHelper getPreloadHelper();

    boolean hasCategory(String label);

    boolean isFeedVisible();

    void addPage(RefreshablePage page);

    /** A page tells that its loading state changed. */
    void onPageStateChanged(RefreshablePage page);

    boolean isStreamTab();

    void showCategoryTip(String tip);

    void onListScrollStateChanged(int scrollState);

    boolean canPullToRefresh();

    boolean isCategoryTabVisible();

    void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void refreshVisibleTab();

    void selectTab(int category);

    void updateCategories(int tabType, List<FeedItem> items);
}
