/*
 * Response handler for a vote submitted from a question holder. A successful reply with data goes
 * to the listener's onVoteSubmitted. Network and API errors are ignored.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.VoteSubmitBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class VoteSubmitCallback2 extends SingleResponseHandler<VoteSubmitBean> {

  final TellTrueViewHolder viewHolder;

  VoteSubmitCallback2(TellTrueViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override public void onSuccess(Call<ZhenzhenResponse<VoteSubmitBean>> call,
      Response<ZhenzhenResponse<VoteSubmitBean>> response) {
    // Nothing is forwarded without a listener or when data is null. The body itself is read
    // unchecked, so it must be non-null on success.
    if (this.viewHolder.listener != null && response.body().data != null) {
      this.viewHolder.listener.onVoteSubmitted(response.body().data);
    }
  }

  @Override public void onNetworkError(Call<ZhenzhenResponse<VoteSubmitBean>> call, Throwable t,
      String msg) {

  }

  @Override public void onApiError(Call<ZhenzhenResponse<VoteSubmitBean>> call,
      Response<ZhenzhenResponse<VoteSubmitBean>> response) {

  }
}
