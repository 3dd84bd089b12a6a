/*
 * Handles the reply of a one-off badge count request. On success it posts the returned count on
 * the event bus, and it ignores network and API errors. Unlike the polling callback, it neither
 * records a poll time nor changes the alarm schedule.
 */
package com.ss.android.article.lite.zhenzhen.pullingCount;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.CountNumberBean;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.messagebus.EventBus;

final class CountCallback extends SingleResponseHandler<CountNumberBean> {
  @Override public void onNetworkError(
    Call<ZhenzhenResponse<CountNumberBean>> call,
    Throwable t,
    String errorInfo
  ) {
  }

  @Override public void onSuccess(
    Call<ZhenzhenResponse<CountNumberBean>> call,
    Response<ZhenzhenResponse<CountNumberBean>> response) {
    // Reads the body without a null check, so a body must be present. A null data field only skips
    // the event.
    CountNumberBean countNumber = response.body().data ;
    if(countNumber!= null) {
      EventBus.post(new UpdateNumberEvent(countNumber)) ;
    }
  }

  @Override public void onApiError(
    Call<ZhenzhenResponse<CountNumberBean>> call,
    Response<ZhenzhenResponse<CountNumberBean>> response
  ) {
  }

}
