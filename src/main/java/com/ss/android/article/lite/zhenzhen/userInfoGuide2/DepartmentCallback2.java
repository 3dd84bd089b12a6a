/*
 * Receives the result of the department list request for the choose-school activity and switches
 * its screen between the department list and the empty or error view. Every callback first checks
 * activity.isViewValid(), so a reply arriving after the view is gone changes nothing. On success
 * the shared departments list is replaced and departmentAdapter is notified. On failure the list
 * is hidden and mEmptyView shows the server's errTips or the network error message.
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

class DepartmentCallback2 extends SingleResponseHandler<Items<DepartmentBean>> {

    final UserInfoGuideChooseSchoolActivity activity;

    DepartmentCallback2(UserInfoGuideChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Response<ZhenzhenResponse<Items<DepartmentBean>>> resp) {
        if (activity.isViewValid()) {
            activity.mDepartmentList.setVisibility(View.GONE);
            activity.mEmptyView.setVisibility(View.VISIBLE);
            activity.mEmptyView.setText(resp.body().errTips);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Throwable e, String errMsg) {
        if (activity.isViewValid()) {
            activity.mDepartmentList.setVisibility(View.GONE);
            activity.mEmptyView.setVisibility(View.VISIBLE);
            activity.mEmptyView.setText(errMsg);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Response<ZhenzhenResponse<Items<DepartmentBean>>> resp) {
        if(activity.isViewValid()) {
            // Clearing first means a null body, null data or null items leaves an empty list
            // instead of stale departments from an earlier request.
            activity.departments.clear();
            // 收到的数据为空
            if (resp.body() == null || resp.body().data == null || resp.body().data.items == null) {
            } else {
                List<DepartmentBean> itemList = resp.body().data.items;
                activity.departments.addAll(itemList);
            }
            // The list is made visible even when it is empty, so an empty result shows an empty
            // list, not the empty view.
            activity.mDepartmentList.setVisibility(View.VISIBLE);
            activity.mEmptyView.setVisibility(View.GONE);
            activity.departmentAdapter.notifyDataSetChanged();
        }
    }
}
