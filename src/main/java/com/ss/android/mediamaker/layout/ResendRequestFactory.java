/*
 * Supplies Retrofit services for the uploads that retryFailedVideos restarts. create builds a
 * Retrofit instance for the base URL with a converter from ConverterFactory.create() and returns
 * the requested service type.
 */
package com.ss.android.mediamaker.layout;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.factory.ConverterFactory;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.videoupload.request.ServiceFactory;

class ResendRequestFactory implements ServiceFactory {
    final MediaListManager outer;

    ResendRequestFactory(MediaListManager outer) {
        this.outer = outer;
    }

    @Override
    public <S> S create(String baseUrl, Class<S> service) {
        return RetrofitUtils.createService(RetrofitUtils.createRetrofit(baseUrl, null, ConverterFactory.create()), service);
    }
}
