package com.ss.android.article.base.feature.video;

import android.os.Bundle;

import com.ss.android.article.base.feature.feed.activity.RecentArticleFragment;

/**
 * The main screen's video tab: the feed of the "video" category, made by the tab host without
 * arguments.
 */
public class TabVideoFragment extends RecentArticleFragment implements ITabVideoFragment {

    @Override
    protected Bundle getExtraArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("category", "video");
        bundle.putBoolean("on_video_tab", true);
        return bundle;
    }

    /** A second tap on the tab refreshes as the refresh button does (2). */
    @Override
    public void onCategoryRefresh() {
        handleRefreshClick(2);
    }
}
