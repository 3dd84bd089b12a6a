/*
 * Receives the result of a circle board request and, while the activity's views are still usable,
 * replaces its adapter contents with the returned items. All three callbacks check isViewValid
 * first, so a response that arrives after the screen is gone touches no views.
 */
package com.ss.android.article.lite.zhenzhen;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class CircleBoardCallback extends
    SingleResponseHandler<Items<CircleBoard>> {
  final SquareChooseActivity activity;

  CircleBoardCallback(SquareChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(
      Call<ZhenzhenResponse<Items<CircleBoard>>> call,
      Response<ZhenzhenResponse<Items<CircleBoard>>> response) {
    if (!activity.isViewValid()) {
      return;
    }
    // A body with null data or a null item list leaves the adapter as it is. A non-null list
    // clears and refills it, even when that list is empty.
    if (response.body().data != null
        && response.body().data.items != null) {

      activity.adapter.clearItems();
      activity.adapter.addItems(response.body().data.items);
    }
  }

  @Override
  public void onApiError(
      Call<ZhenzhenResponse<Items<CircleBoard>>> call,
      Response<ZhenzhenResponse<Items<CircleBoard>>> response) {
    if (!activity.isViewValid()) {
      return;
    }

  }

  @Override public void onNetworkError(
      Call<ZhenzhenResponse<Items<CircleBoard>>> call,
      Throwable throwable, String errorMessage) {
    if (!activity.isViewValid()) {
      return;
    }


  }
}
