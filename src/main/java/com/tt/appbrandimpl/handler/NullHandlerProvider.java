/*
 * Fallback provider for unknown actions; every call returns null, so callers must check the
 * handler before using it.
 */
package com.tt.appbrandimpl.handler;

import com.tt.appbrand.msg.ApiHandler;

final class NullHandlerProvider implements HandlerProvider {
    @Override
    public ApiHandler createHandler(String s, int i) {
        return null;
    }
}
