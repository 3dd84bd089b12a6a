/*
 * Callback for requests answered with a string payload: both response and failure are ignored, so
 * the adapter never sees the outcome of the request.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class EmptyResponseCallback implements Callback<ZhenzhenResponse<String>> {
    final MyImpressionAdapter adapter;

    EmptyResponseCallback(MyImpressionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onFailure(Call<ZhenzhenResponse<String>> call, Throwable t) {
    }
}
