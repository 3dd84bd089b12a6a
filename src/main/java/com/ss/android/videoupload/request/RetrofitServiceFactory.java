/*
 * Implements ServiceFactory by handing service creation for a base URL to RetrofitUtils.
 */
package com.ss.android.videoupload.request;

import com.bytedance.ttnet.utils.RetrofitUtils;

public class RetrofitServiceFactory implements ServiceFactory {
    @Override
    public <S> S create(String baseUrl, Class<S> target) {
        return RetrofitUtils.createService(baseUrl, target);
    }
}
