package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.ac;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * Every outcome of a delete-pop request is ignored; failures are silent and nothing local changes
 * on success.
 */
final class DeletePopHandler extends SingleResponseHandler<Void> {
  @Override
  public void onApiError(b_2<ZhenzhenResponse<Void>> call, ac<ZhenzhenResponse<Void>> response) {
  }

  @Override
  public void onNetworkError(b_2<ZhenzhenResponse<Void>> call, Throwable t, String eMsg) {
  }

  @Override
  public void onSuccess(b_2<ZhenzhenResponse<Void>> call, ac<ZhenzhenResponse<Void>> response) {
  }
}
