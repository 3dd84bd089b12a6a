package com.ss.android.article.base.feature.video;

/**
 * The page of the main screen's video tab, refreshed when its tab is tapped again.
 */
public interface ITabVideoFragment {
    void onCategoryRefresh();
}
