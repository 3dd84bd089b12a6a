/*
 * Reloads the friend request list of FriendRequestActivity from the first page. Unlike
 * FriendRequestLoadMoreCallback it clears the activity's list first and resets lastId. As a
 * result, the next load-more request starts after the last item of this fresh page.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.AbsZhenzhenCallback;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class FriendRequestRefreshCallback extends AbsZhenzhenCallback<LoadMoreList<CursorBean>> {
    final FriendRequestActivity activity;

    FriendRequestRefreshCallback(FriendRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<CursorBean>>> call, Response<ZhenzhenResponse<LoadMoreList<CursorBean>>> response) {
        // Nothing changes when the activity's view is no longer valid, which keeps a reply that
        // arrives after the screen is gone from touching it.
        if (activity.isViewValid()) {
            activity.page = response.body().data.has_more;
            activity.requests.clear();
            List<CursorBean> requestList = response.body().data.items;
            if (requestList != null) {
                // 添加Cursor
                if (requestList.size() > 0) {
                    CursorBean cursorBean = requestList.get(requestList.size() - 1);
                    activity.lastId = cursorBean.cursor;
                } else {
                    activity.lastId = 0;
                }
                activity.requests.addAll(requestList);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<CursorBean>>> call, Response<ZhenzhenResponse<LoadMoreList<CursorBean>>> response) {

    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<CursorBean>>> call, Throwable t, String msg) {

    }
}
