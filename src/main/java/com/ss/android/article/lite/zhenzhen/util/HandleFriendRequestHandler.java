package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.ac;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.HandleBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * Every outcome of an accept or reject request is ignored. Nothing changes locally, and callers
 * get no signal of success or failure.
 */
final class HandleFriendRequestHandler extends SingleResponseHandler<HandleBean> {
  @Override
  public void onNetworkError(b_2<ZhenzhenResponse<HandleBean>> call, Throwable t, String eMsg) {
  }

  @Override
  public void onSuccess(b_2<ZhenzhenResponse<HandleBean>> call, ac<ZhenzhenResponse<HandleBean>> response) {
  }

  @Override
  public void onApiError(b_2<ZhenzhenResponse<HandleBean>> call,ac<ZhenzhenResponse<HandleBean>> response) {
  }
}
