/*
 * Common factory type through which HandlerFactory's providers build an ApiHandler from an action
 * name and a callback id.
 */
package com.tt.appbrandimpl.handler;

import com.tt.appbrand.msg.ApiHandler;

public interface HandlerProvider {
    ApiHandler createHandler(String s, int i);
}
