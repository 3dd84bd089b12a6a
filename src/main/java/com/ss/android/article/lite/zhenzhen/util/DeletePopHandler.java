/*
 * Completion handler for the delete-pop request. All three outcomes are ignored, so the call is
 * fire-and-forget and the caller learns nothing about success or failure.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

final class DeletePopHandler extends SingleResponseHandler<Void> {
  @Override
  public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String eMsg) {
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
  }
}
