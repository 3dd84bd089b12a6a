// Stands in for the network library's request interceptor base: runs on every request before it
// is sent (intercept(request)) and on its response (intercept(chain, response)), where a throw
// fails the call.
package com.bytedance.ttnet.c;

import com.bytedance.retrofit2.ac;
import com.bytedance.retrofit2.t;

public class a {
    public void intercept(t request) {
    }

    public void intercept(com.bytedance.retrofit2.a.c chain, ac response) throws Throwable {
    }
}
