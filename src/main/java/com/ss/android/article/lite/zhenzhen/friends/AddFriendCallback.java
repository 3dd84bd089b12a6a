/*
 * Handles the server reply to an add-friend request sent for one row of the user search list.
 * SearchUserAdapter builds it with that row's user bean and view holder. On success it marks the
 * bean with relation_status 1 and shows a status label in place of the add button. API and network
 * errors change nothing.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.HandleBean;
import com.ss.android.article.lite.zhenzhen.data.SearchSchoolUserBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class AddFriendCallback extends SingleResponseHandler<HandleBean> {
    final SearchUserAdapter                adapter;
    final SearchSchoolUserBean.UsersBean    user;
    final SearchUserAdapter.ViewHolder      holder;

    AddFriendCallback(final SearchUserAdapter searchuserAdapter, final SearchSchoolUserBean.UsersBean user, final SearchUserAdapter.ViewHolder holder) {
        this.adapter = searchuserAdapter;
        this.user = user;
        this.holder = holder;
    }
    
    @Override
    public void onApiError(final Call<ZhenzhenResponse<HandleBean>> call, final Response<ZhenzhenResponse<HandleBean>> response) {
    }
    
    @Override
    public void onNetworkError(final Call<ZhenzhenResponse<HandleBean>> call, final Throwable t, final String s) {
    }
    
    @Override
    public void onSuccess(final Call<ZhenzhenResponse<HandleBean>> call, final Response<ZhenzhenResponse<HandleBean>> response) {
        // Status 1 is neither of the values AddFriendClickListener2 acts on (2 and 0), so the same
        // user cannot trigger a second add from this row.
        this.user.relation_status = 1;
        this.holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
        this.holder.mTvAcceptStatus.setText("\u5df2\u6dfb\u52a0");
        // Label and button swap together. On error the button stays visible and clickable, because
        // only success reaches this code.
        this.holder.mBtnAddFriend.setVisibility(View.GONE);
    }
}
