/*
 * Applies the result of the department request to UserInfoGuideStep2Activity by writing into its
 * shared departmentList and switching between the department list and the empty view. Each
 * callback first checks isViewValid, so a reply that arrives after the screen is gone changes
 * nothing. Errors hide the list and show a message. Success replaces the list contents and
 * refreshes departmentAdapter.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class DepartmentCallback extends SingleResponseHandler<Items<DepartmentBean>> {
    final UserInfoGuideStep2Activity activity;

    DepartmentCallback(UserInfoGuideStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Response<ZhenzhenResponse<Items<DepartmentBean>>> response) {
        if (this.activity.isViewValid()) {
            this.activity.mDepartmentList.setVisibility(View.GONE);
            this.activity.mEmptyView.setVisibility(View.VISIBLE);
            // Shows the error tips text carried in the response body.
            this.activity.mEmptyView.setText(response.body().errTips);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Throwable th, String message) {
        if (this.activity.isViewValid()) {
            this.activity.mDepartmentList.setVisibility(View.GONE);
            this.activity.mEmptyView.setVisibility(View.VISIBLE);
            // The message handed in by the base handler is shown unchanged.
            this.activity.mEmptyView.setText(message);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Response<ZhenzhenResponse<Items<DepartmentBean>>> response) {
        if (this.activity.isViewValid()) {
            // The list is cleared before the null checks, so a reply with no body, no data or no
            // items leaves an empty list rather than stale entries. The list view is still shown
            // in that case.
            this.activity.departmentList.clear();
            if (!(response.body() == null || response.body().data == null || ((Items) response.body().data).items == null)) {
                List<DepartmentBean> list = ((Items) response.body().data).items;
                this.activity.departmentList.addAll(list);
            }
            this.activity.mDepartmentList.setVisibility(View.VISIBLE);
            this.activity.mEmptyView.setVisibility(View.GONE);
            // The adapter reads departmentList directly, so it must be told only after the list
            // has been refilled.
            this.activity.departmentAdapter.notifyDataSetChanged();
        }
    }
}
