/*
 * Supplies upload tasks with network service objects. Each create call builds a new Retrofit
 * instance for the given base URL with ConverterFactory.create() and returns an implementation of
 * the requested API interface. MediaUploadManager.sendVideoEntity passes one into each
 * VideoUploadTask it creates.
 */
package com.ss.android.mediamaker.upload;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.factory.ConverterFactory;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.videoupload.request.ServiceFactory;

class MediaApiFactory implements ServiceFactory {

    final MediaUploadManager uploadManager;

    MediaApiFactory(MediaUploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    @Override
    public <S> S create(String baseUrl, Class<S> api) {
        return RetrofitUtils.createService(RetrofitUtils.createRetrofit(baseUrl, null, ConverterFactory.create()), api);
    }
}
