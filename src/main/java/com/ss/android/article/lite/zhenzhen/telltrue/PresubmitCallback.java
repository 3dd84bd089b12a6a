package com.ss.android.article.lite.zhenzhen.telltrue;

import com.bytedance.retrofit2.ac;
import com.bytedance.retrofit2.b_2;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * The searched person is already shown as chosen; the reply of the presubmit changes nothing.
 */
class PresubmitCallback extends SingleResponseHandler<String> {
    @Override
    public void onSuccess(b_2<ZhenzhenResponse<String>> call, ac<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onApiError(b_2<ZhenzhenResponse<String>> call, ac<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onNetworkError(b_2<ZhenzhenResponse<String>> call, Throwable t, String msg) {
    }
}
