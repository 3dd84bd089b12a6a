/*
 * Loads the visitor section of the profile header from a visitor response: replaces visitorList,
 * refreshes visitorAdapter, sets the total visit label, and switches between the visitor list and
 * the empty message. Errors are ignored and keep the previous state.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.VistorBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class VisitorsCallback extends SingleResponseHandler<VistorBean> {

    final UserProfileHeaderView view;

    VisitorsCallback(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<VistorBean>> call, Response<ZhenzhenResponse<VistorBean>> response) {
        // This guard checks mRvFriends, the friends list view, not the visitor views, so visitor
        // updates are skipped whenever that field is null.
        if (view.mRvFriends != null) {
            view.visitorList.clear();
            if ((response.body().data).users != null) {
                view.visitorList.addAll((response.body().data).users);
            }
            view.visitorAdapter.notifyDataSetChanged();
            // The label uses total_visit from the server rather than the list size; for example,
            // 40 total visits with 5 returned users shows 访客40.
            view.mTvVisitor.setText(String.format("访客%d", response.body().data.total_visit));
            if (response.body().data.users == null || response.body().data.users.size() == 0) {
                view.mRvVisitor.setVisibility(View.GONE);
                view.mTvNoVisitor.setVisibility(View.VISIBLE);
                view.mTvVisitorCount.setVisibility(View.GONE);
            } else {
                view.mRvVisitor.setVisibility(View.VISIBLE);
                view.mTvNoVisitor.setVisibility(View.GONE);
                view.mTvVisitorCount.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<VistorBean>> call, Throwable t, String errMessage) {
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<VistorBean>> call, Response<ZhenzhenResponse<VistorBean>> response) {
    }
}
