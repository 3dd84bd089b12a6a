/*
 * Load-more callback for NewFriendsActivity that shows the header's no-friend view when a loaded
 * page has no items; errors are ignored.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.LoadMoreListActivity;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class NewFriendsLoadCallback implements LoadMoreListActivity.LoadMoreCallback<CursorBean> {
    final NewFriendsActivity activity;

    NewFriendsLoadCallback(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onLoaded(Response<ZhenzhenResponse<LoadMoreList<CursorBean>>> response) {
        // Only a page with zero items brings up the empty view; a page with items leaves the
        // header as it is.
        if (activity.isViewValid() && response.body().data.items.size() == 0) {
            activity.headerView.showNoFriendView();
        }
    }
}
