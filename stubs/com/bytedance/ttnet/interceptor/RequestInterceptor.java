// Stands in for the network library's RequestInterceptor: runs on every request before it is sent
// (intercept(request)) and on its response (intercept(chain, response)), where a throw fails the call.
package com.bytedance.ttnet.interceptor;

import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.Response;

public class RequestInterceptor {
    public void intercept(RequestBuilder request) {
    }

    public void intercept(com.bytedance.retrofit2.a.c chain, Response response) throws Throwable {
    }
}
