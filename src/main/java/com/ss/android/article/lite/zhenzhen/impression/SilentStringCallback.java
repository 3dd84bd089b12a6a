/*
 * Response handler for requests with a String payload. Its success, API error and network error
 * callbacks all do nothing, so the calls it handles give no feedback and change no state.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class SilentStringCallback extends SingleResponseHandler<String> {
    final CommentDiggShareView shareView;

    SilentStringCallback(CommentDiggShareView commentDiggShareView) {
        this.shareView = commentDiggShareView;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String requestUrl) {
    }
}
