/*
 * Request interceptor that runs the base interception, then passes each request's URL through
 * UrlBuilder and sets the rebuilt string back on the request.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.ttnet.interceptor.RequestInterceptor;

public class CommonInterceptor extends RequestInterceptor {
    @Override
    public void intercept(RequestBuilder chain) {
        super.intercept(chain);
        if(null != chain){
            String url = chain.getUrl();
            UrlBuilder u = new UrlBuilder(url);
            chain.setUrl(u.build());
        }
    }

}
