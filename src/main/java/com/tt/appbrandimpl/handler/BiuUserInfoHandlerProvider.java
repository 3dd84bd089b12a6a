/*
 * Hands out a new BiuUserInfoApiHandler for each call and holds the single Gson that those
 * handlers share to serialise user info.
 */
package com.tt.appbrandimpl.handler;

import com.google.gson.Gson;
import com.tt.appbrand.msg.ApiHandler;

public class BiuUserInfoHandlerProvider implements HandlerProvider {
    static final Gson gson = new Gson();

    @Override
    public ApiHandler createHandler(String action, int callId) {
        return new BiuUserInfoApiHandler(this, action, callId);
    }
}
