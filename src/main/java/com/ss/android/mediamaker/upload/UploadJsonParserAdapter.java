/*
 * Service factory the builder hands to each VideoUploadTask; it creates request services for a
 * base URL and interface by delegating to RetrofitManager.
 */
package com.ss.android.mediamaker.upload;

import com.ss.android.article.base.feature.ugc.RetrofitManager;
import com.ss.android.videoupload.request.ServiceFactory;

class UploadJsonParserAdapter implements ServiceFactory {
    final MediaUploadManager2.MediaUploadBuilder builder;

    UploadJsonParserAdapter(MediaUploadManager2.MediaUploadBuilder builder) {
        this.builder = builder;
    }

    @Override
    public <S> S create(String baseUrl, Class<S> service) {
        return RetrofitManager.createService(baseUrl, service);
    }
}
