/*
 * Handles the reply of a periodic badge count poll. Each success stamps the time that gates the
 * next poll. When data is present it posts the count and re-arms the repeating alarm with the
 * server's interval. Errors leave the old alarm and time stamp as they were.
 */
package com.ss.android.article.lite.zhenzhen.pullingCount;

import android.os.SystemClock;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.CountNumberBean;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.messagebus.EventBus;

final class PollingCallback extends SingleResponseHandler<CountNumberBean> {
  @Override public void onNetworkError(
    Call<ZhenzhenResponse<CountNumberBean>> call,
    Throwable t,
    String errorInfo
  ) {
  }

  @Override public void onSuccess(
    Call<ZhenzhenResponse<CountNumberBean>> call,
    Response<ZhenzhenResponse<CountNumberBean>> response) {
    // Stamped before the null check, so even a reply without data holds off the next poll for two
    // minutes.
    PollingHelper.lastPollTime = SystemClock.elapsedRealtime();
    CountNumberBean countNumber = response.body().data ;
    if(countNumber!= null) {
      EventBus.post(new UpdateNumberEvent(countNumber)) ;
      // Drops the old schedule before arming one with the new interval.
      AlarmScheduler.cancelScheduled(AppContextHolder.getContext(), PollingService.class,
        "com.ss.android.article.lite.zhenzhen.PollingService") ;
      // The interval is floored at 120 seconds: a refresh_interval of 30 gives 120, and 300 gives
      // 300.
      AlarmScheduler.scheduleRepeating(AppContextHolder.getContext(),
        Math.max(countNumber.refresh_interval, 120), PollingService.class,
        "com.ss.android.article.lite.zhenzhen.PollingService") ;
    }
  }

  @Override public void onApiError(
    Call<ZhenzhenResponse<CountNumberBean>> call,
    Response<ZhenzhenResponse<CountNumberBean>> response
  ) {
  }

}
