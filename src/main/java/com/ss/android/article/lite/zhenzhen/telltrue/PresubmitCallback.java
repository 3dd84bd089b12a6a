package com.ss.android.article.lite.zhenzhen.telltrue;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * The searched person is already shown as chosen; the reply of the presubmit changes nothing.
 */
class PresubmitCallback extends SingleResponseHandler<String> {
    @Override
    public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String msg) {
    }
}
