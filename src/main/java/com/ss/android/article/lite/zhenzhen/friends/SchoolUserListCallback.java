/*
 * Handles each page of schoolmates for FriendsListSchoolFragment. A success with data dismisses
 * the loading dialog, then either appends the users and advances page to the list's new size, or,
 * on an empty page, stops further paging. If an empty page arrives with nothing loaded at all, it
 * shows the blank layout without a footer. Errors only dismiss the dialog. The filter listeners
 * share users, page and firstLoad with it, and they clear users and reset page before calling
 * loadUsers.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.FriendsTabBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class SchoolUserListCallback extends SingleResponseHandler<FriendsTabBean> {
    final FriendsListSchoolFragment fragment;

    SchoolUserListCallback(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<FriendsTabBean>> call, Response<ZhenzhenResponse<FriendsTabBean>> response) {
        // Replies that arrive after the view is gone, or that carry no data, are dropped, and the
        // dialog stays open in that case.
        if (this.fragment.isViewValid() && ((ZhenzhenResponse) response.body()).data != null) {
            // loadingDialog is null once the user has cancelled it, because
            // SchoolDialogCancelListener clears it.
            if (this.fragment.loadingDialog != null) {
                this.fragment.loadingDialog.dismiss();
            }
            FriendsTabBean data = (FriendsTabBean) ((ZhenzhenResponse) response.body()).data;
            if (data.users == null || data.users.size() == 0) {
                // An empty page ends paging, since SchoolScrollTouchListener checks firstLoad
                // before asking for more.
                this.fragment.firstLoad = false;
                if (this.fragment.users.size() == 0) {
                    this.fragment.mLayoutBlank.setVisibility(View.VISIBLE);
                    this.fragment.impressionAdapter.setFooterView(null);
                    // The current filters are handed to the adapter even for an empty result.
                    this.fragment.adapter.setQueryParams(this.fragment.departmentFilter, this.fragment.enrollYearFilter, this.fragment.sexFilter);
                    this.fragment.impressionAdapter.notifyDataSetChanged();
                    this.fragment.page = 0;
                    return;
                }
                return;
            }
            // users is empty only for the first page after a reset, so this is where a blank
            // layout shown earlier is hidden and the footer attached.
            if (this.fragment.users.size() == 0) {
                this.fragment.mLayoutBlank.setVisibility(View.GONE);
                if (this.fragment.impressionAdapter.getFooterView() == null) {
                    this.fragment.impressionAdapter.setFooterView(this.fragment.footerView);
                }
            }
            this.fragment.users.addAll(data.users);
            this.fragment.adapter.setQueryParams(this.fragment.departmentFilter, this.fragment.enrollYearFilter, this.fragment.sexFilter);
            this.fragment.impressionAdapter.notifyDataSetChanged();
            FriendsListSchoolFragment friendsListSchoolFragment = this.fragment;
            // page becomes the number of users held rather than a page index; after two pages of
            // 20 it is 40.
            friendsListSchoolFragment.page = friendsListSchoolFragment.users.size();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<FriendsTabBean>> call, Response<ZhenzhenResponse<FriendsTabBean>> response) {
        // An API error only closes the dialog; users, page and firstLoad keep their values.
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<FriendsTabBean>> call, Throwable t, String msg) {
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
    }
}
