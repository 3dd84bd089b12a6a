/*
 * Tracks pull gestures for analytics and timing. A pull start logs a count and marks the gesture
 * start on the data provider unless a refresh is already running. A cancel logs the pull distance
 * in dip, and a release marks the gesture end.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.common.event.EventLogger;

class PullRefreshStateListener implements PullToRefreshBase.j {
    final RecentArticleFragment host;

    PullRefreshStateListener(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void a() {
        // A pull that starts while a refresh is running is not counted.
        if (host.mFeedDataProvider != null && !host.mPullRefreshList.isRefreshing()) {
            EventLogger.onEvent(host.getActivity(), "pull_refresh",
                    "pull_refresh_count");
            host.mFeedDataProvider.markGestureStart();
        }

    }

    @Override
    public void a(float distance) {
        // if pull distance is equal to zero, it will return zero.
        int logDistance = 0;
        // Example: at a density of 2, a 120 px pull logs 60; negative distances also log 0.
        if (distance > 0) {
            logDistance = DimensionUtils.px2dip(host.getContext(),
                    distance);
        }
        EventLogger.onEvent(
                host.getActivity(),
                "pull_refresh",
                "pull_refresh_cancel_count", 0L, logDistance);
        Logger.debug("cancel_distance", "" + logDistance);
    }

    @Override
    public void b() {
        if (host.mFeedDataProvider != null){
            host.mFeedDataProvider.markGestureEnd();
        }
    }
}
