/*
 * Completion handler for the privacy-change request. Every outcome is ignored, so the caller
 * learns nothing, and no local state changes to match the server's answer.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

final class EditPrivacyHandler extends SingleResponseHandler<String> {
  @Override
  public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String eMsg) {
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {

  }
}
