/*
 * Applies the reply of a user search in SearchFriendsActivity. The returned users replace the
 * activity's list, and the schools and keyword go to both the adapter and the header view. The
 * header view sits above the list only when schools came back and the activity is not in school
 * mode. Errors change nothing. A success is also ignored when the view is no longer valid or the
 * users field is null.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.SearchSchoolUserBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class SearchSchoolUserCallback extends SingleResponseHandler<SearchSchoolUserBean> {
    final SearchFriendsActivity activity;
    final String               keyword;
    
    SearchSchoolUserCallback(final SearchFriendsActivity searchfriendsactivity, final String keyword) {
        this.activity = searchfriendsactivity;
        this.keyword = keyword;
    }
    
    @Override
    public void onApiError(final Call<ZhenzhenResponse<SearchSchoolUserBean>> call, final Response<ZhenzhenResponse<SearchSchoolUserBean>> response) {
    }
    
    @Override
    public void onNetworkError(final Call<ZhenzhenResponse<SearchSchoolUserBean>> call, final Throwable t, final String s) {
    }
    
    @Override
    public void onSuccess(final Call<ZhenzhenResponse<SearchSchoolUserBean>> call, final Response<ZhenzhenResponse<SearchSchoolUserBean>> response) {
        if (this.activity.isViewValid()) {
            final List<SearchSchoolUserBean.UsersBean> users = response.body().data.users;
            if (users != null) {
                // The header's flag follows whether any user matched. For example, 0 users hides
                // it and 3 users shows it.
                if (users != null && users.size() != 0) {
                    this.activity.headerView.setBiuVisiable(true);
                }
                else {
                    this.activity.headerView.setBiuVisiable(false);
                }
                // The list is cleared and refilled in place because the adapter reads this list
                // from the activity.
                this.activity.users.clear();
                this.activity.users.addAll(users);
                this.activity.adapter.setSchools(response.body().data.schools);
                this.activity.adapter.setKeyword(this.keyword);
                this.activity.adapter.notifyDataSetChanged();
                final List<SchoolBean> schools = response.body().data.schools;
                this.activity.headerView.setHighLight(this.keyword);
                this.activity.headerView.setSchools(schools);
                // The header is removed in every case before it is maybe added back. This keeps a
                // second copy from stacking, and an empty or missing school list leaves no header.
                this.activity.mListView.removeHeaderView(this.activity.headerView);
                if (schools != null && schools.size() != 0 && !this.activity.isSchoolMode()) {
                    this.activity.mListView.addHeaderView(this.activity.headerView);
                }
            }
        }
    }
}
