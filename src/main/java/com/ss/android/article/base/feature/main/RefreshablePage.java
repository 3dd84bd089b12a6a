/*
 * Contract for a feed page that the pager tracks as primary and can refresh. The adapter calls
 * onSetAsPrimaryPage and onUnsetAsPrimaryPage as the visible page changes, and it matches pages to
 * categories by getCategory.
 */
package com.ss.android.article.base.feature.main;

public interface RefreshablePage {

    int supportRefreshButton();

    int getFirstVisiblePosition();

    boolean isPullingToRefresh();

    boolean isLoading();

    boolean isLoadingLocal();

    void onSetAsPrimaryPage(int fromType);

    void onUnsetAsPrimaryPage(int fromType);

    String getCategory();

    void handleRefreshClick(int fromType);

    void setBackRefreshSwitch(boolean isShow);

    void afterFeedShowOnResumed();
}
