/*
 * Response handler for an add-friend request made for one contact row. On success it sets the
 * user's relation_status to 3 and swaps the row's add button for a status label reading 已添加
 * (added).
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class AddFriendSuccessCallback extends SingleResponseHandler<String> {
  final ContactAdapter adapter;
  final User user;
  final ContactAdapter.MyViewHolder holder;

  AddFriendSuccessCallback(ContactAdapter adapter, User user, ContactAdapter.MyViewHolder holder) {
    this.adapter = adapter;
    this.user = user;
    this.holder = holder;
  }

  /**
   * Network and API errors are dropped, so the add button stays visible and the user's
   * relation_status is left unchanged.
   */
  @Override
  public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String message) {
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
    // The user object is updated along with the row's views.
    user.relation_status = 3;
    holder.mBtnAddFriend.setVisibility(View.GONE);
    holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
    holder.mTvAcceptStatus.setText("已添加");
  }
}
