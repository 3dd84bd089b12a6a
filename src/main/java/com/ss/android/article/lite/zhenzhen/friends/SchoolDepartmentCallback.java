/*
 * Fills the college drop-down of FriendsListSchoolFragment from the department list reply. A
 * non-empty list is appended to the fragment's departments, and the menu adapter is refreshed.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class SchoolDepartmentCallback extends SingleResponseHandler<Items<DepartmentBean>> {
    final FriendsListSchoolFragment fragment;

    SchoolDepartmentCallback(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Response<ZhenzhenResponse<Items<DepartmentBean>>> response) {
        // The append runs only while the fragment's view is valid and the reply holds at least one
        // item; a null data field or an empty list leaves departments unchanged.
        if (this.fragment.isViewValid() && ((ZhenzhenResponse) response.body()).data != null && ((Items) ((ZhenzhenResponse) response.body()).data).items.size() > 0) {
            // Items go after whatever departments already holds, so an entry placed at index 0
            // beforehand stays first, where CollegeFilterItemClickListener reads it for position
            // 0.
            this.fragment.departments.addAll(((Items) ((ZhenzhenResponse) response.body()).data).items);
            // notifyDataSetChanged makes the drop-down redraw with the new rows.
            this.fragment.departmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Response<ZhenzhenResponse<Items<DepartmentBean>>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Throwable t, String msg) {
    }
}
