/*
 * Appends the next page of friend requests to FriendRequestActivity once the server replies. It
 * stores the has_more flag in the activity's page field and moves lastId to the cursor of the last
 * item received. It then adds the items to the activity's list before telling the adapter to
 * redraw.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.AbsZhenzhenCallback;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class FriendRequestLoadMoreCallback extends AbsZhenzhenCallback<LoadMoreList<CursorBean>>  {
    final FriendRequestActivity activity;

    FriendRequestLoadMoreCallback(FriendRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<CursorBean>>> call, Response<ZhenzhenResponse<LoadMoreList<CursorBean>>> response) {
        // Skipped when the activity's view is no longer valid, so a late reply does not touch a
        // torn-down screen.
        if (activity.isViewValid()) {
            activity.page = response.body().data.has_more;
            List<CursorBean> requestList = response.body().data.items;
            if (requestList != null) {
                // 添加Cursor
                if (requestList.size() > 0) {
                    CursorBean cursorBean = requestList.get(requestList.size() - 1);
                    activity.lastId = cursorBean.cursor;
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
