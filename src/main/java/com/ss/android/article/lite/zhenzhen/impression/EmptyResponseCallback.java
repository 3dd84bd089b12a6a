package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.ac;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.d;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * Callback for requests whose result is not used: both success and failure are ignored.
 */
class EmptyResponseCallback implements d<ZhenzhenResponse<String>> {
    final MyImpressionAdapter adapter;

    EmptyResponseCallback(MyImpressionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(b_2<ZhenzhenResponse<String>> call, ac<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onFailure(b_2<ZhenzhenResponse<String>> call, Throwable t) {
    }
}
