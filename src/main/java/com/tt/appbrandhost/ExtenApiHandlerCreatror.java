/*
 * Factory contract that builds an ApiHandler from a method name, its parameter string and a
 * callback id.
 */
package com.tt.appbrandhost;

import com.tt.appbrand.msg.ApiHandler;

public interface ExtenApiHandlerCreatror {
    ApiHandler create(String method, String params, int callbackId);
}
