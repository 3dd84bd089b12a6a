/*
 * Handles the server reply to an accept-invitation request sent for one row of the user search
 * list. SearchUserAdapter builds it with that row's user bean and view holder. On success it
 * rewrites the bean's relation_status and puts a status label where the add button was. API and
 * network errors leave both the bean and the row untouched.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.SearchSchoolUserBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class AcceptInvitationCallback extends SingleResponseHandler<String> {
    final SearchUserAdapter            adapter;
    final SearchSchoolUserBean.UsersBean user;
    final SearchUserAdapter.ViewHolder                    holder;
    
    AcceptInvitationCallback(final SearchUserAdapter searchuserAdapter, final SearchSchoolUserBean.UsersBean user, final SearchUserAdapter.ViewHolder holder) {
        this.adapter = searchuserAdapter;
        this.user = user;
        this.holder = holder;
    }
    
    @Override
    public void onApiError(final Call<ZhenzhenResponse<String>> call, final Response<ZhenzhenResponse<String>> response) {
    }
    
    @Override
    public void onNetworkError(final Call<ZhenzhenResponse<String>> call, final Throwable t, final String s) {
    }
    
    @Override
    public void onSuccess(final Call<ZhenzhenResponse<String>> call, final Response<ZhenzhenResponse<String>> response) {
        // Setting 3 in the shared bean takes this user out of AddFriendClickListener2, which only
        // sends requests for status 2 or 0, so a later tap on this row sends nothing.
        this.user.relation_status = 3;
        this.holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
        this.holder.mTvAcceptStatus.setText("\u7b49\u5f85\u9a8c\u8bc1");
        this.holder.mBtnAddFriend.setVisibility(View.GONE);
    }
}
