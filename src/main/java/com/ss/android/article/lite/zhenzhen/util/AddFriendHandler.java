/*
 * Relays the result of an add-friend request to an optional FriendActionCallback. API errors and
 * network errors both become onFailure, and a successful response becomes onSuccess.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

final class AddFriendHandler extends SingleResponseHandler<String>{

  /**
   * May be null, as addFriend4 passes null, so each handler method checks it before calling.
   */
  final ZhenzhenFriendApi.FriendActionCallback callback;

  AddFriendHandler(ZhenzhenFriendApi.FriendActionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<String>> call,
      Response<ZhenzhenResponse<String>> response) {
    // The response body is never read, so the caller only learns whether the request passed or
    // failed.
    if (callback != null) {
      callback.onFailure();
    }
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String eMsg) {
    if (callback != null) {
      callback.onFailure();
    }
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<String>> call,
      Response<ZhenzhenResponse<String>> response) {
    if (callback != null) {
      callback.onSuccess();
    }
  }

}
