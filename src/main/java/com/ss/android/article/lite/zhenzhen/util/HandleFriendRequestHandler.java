/*
 * Completion handler for accepting or refusing a friend request. The HandleBean in the response is
 * never read, and errors are dropped, so the request is fire-and-forget from the caller's side.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.HandleBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

final class HandleFriendRequestHandler extends SingleResponseHandler<HandleBean> {
  @Override
  public void onNetworkError(Call<ZhenzhenResponse<HandleBean>> call, Throwable t, String eMsg) {
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<HandleBean>> call, Response<ZhenzhenResponse<HandleBean>> response) {
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<HandleBean>> call,Response<ZhenzhenResponse<HandleBean>> response) {
  }
}
