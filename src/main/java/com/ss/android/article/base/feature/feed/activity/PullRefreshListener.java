/*
 * Pull-down refresh callback for the host's list. On the first pull after a reset it records the
 * refresh source and logs old-style and new-style refresh events, as the app settings allow. It
 * then always starts the refresh and, while the list is refreshing, asks a main tab activity to
 * refresh its visible tab. The pull-up callback does nothing.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.article.base.feature.main.MainTabController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.common.event.EventLogger;

class PullRefreshListener implements PullToRefreshBase.f<ListView> {
    final RecentArticleFragment host;
    PullRefreshListener(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void a(PullToRefreshBase<ListView> p) {
        // A positive mRefreshFrom means another source, such as the refresh button with 6, has
        // already set it, so the pull is neither logged nor relabeled.
        if (host.mRefreshFrom <= 0) {
            host.mRefreshFrom = 7;
            if (host.mAppData.getAppSettings().isAppLogOld()) {
                if ("__all__".equals(host.mCategoryName)) {
                    EventLogger.onEvent(host.getActivity(), "new_tab", "refresh_pull");
                } else {
                    // In a non-stream video context the hotsoon category is renamed for logging,
                    // and the new name stays on the host.
                    if (host.mCategoryName.equals("hotsoon") && host.getActivity() instanceof IVideoControllerContext && !((IVideoControllerContext) host.getActivity()).isStreamTab()) {
                        host.mCategoryName = "subv_hotsoon";
                    }
                    EventLogger.onEvent(host.getActivity(),"category","refresh_pull_" + host.mCategoryName);
                }
            }
            if (host.mAppData.getAppSettings().isAppLogNew()) {
                host.onRefreshEventNew("pull");
            }
        }
        host.doPullDownToRefresh();
        if (p != null && p.getState() == PullToRefreshBase.State.REFRESHING) {
            FragmentActivity activity = host.getActivity();
            if (activity instanceof MainTabController) {
                ((MainTabController) activity).refreshVisibleTab();
            }
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> p) {
    }
}
