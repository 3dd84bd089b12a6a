// Stands in for the network library's RequestInterceptor: the readable name of ttnet.c.a.
package com.bytedance.ttnet.interceptor;

import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.t;

public class RequestInterceptor extends com.bytedance.ttnet.c.a {
    public void intercept(RequestBuilder request) {
    }

    @Override
    public void intercept(t request) {
        super.intercept(request);
        if (request instanceof RequestBuilder) {
            intercept((RequestBuilder) request);
        }
    }
}
