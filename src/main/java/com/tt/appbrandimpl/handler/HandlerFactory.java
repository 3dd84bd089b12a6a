/*
 * Maps an action name to the HandlerProvider that builds its ApiHandler; each known name gets a
 * fresh provider on every call.
 */
package com.tt.appbrandimpl.handler;

public class HandlerFactory {
    protected static final HandlerProvider defaultHandler = new NullHandlerProvider();

    public static HandlerProvider forAction(String action) {
        if ("shareAction".equals(action)) {
            return new ShareHandler();
        } else if ("openNativePage".equals(action)) {
            return new OpenNativeHandler();
        } else if ("getBiuUserInfo".equals(action)) {
            return new BiuUserInfoHandlerProvider();
        }
        // Any other name, including null, gets the shared NullHandlerProvider, whose handlers are
        // null.
        return defaultHandler;
    }
}
