/*
 * Gives the network layer an eagerly created singleton that answers its dependency queries. It
 * returns the cookie header name, reports whether debug logging is on and forwards debug messages
 * to the app logger. registerAdapter hands that singleton to the cronet proxy, and this has to
 * happen before the proxy can use it.
 */
package com.ss.android.newmedia.depend.cronet;

import com.bytedance.common.plugin.faces.CronetProxy;
import com.bytedance.common.utility.Logger;
import com.bytedance.frameworks.baselib.network.http.cronet.ICronetDepend;

public class CronetDependAdapter implements ICronetDepend{
    public static CronetDependAdapter instance;

    static {
        instance = new CronetDependAdapter();
    }

    private CronetDependAdapter(){}

    public static void registerAdapter() throws Throwable {
        try {
            CronetProxy.inst().setAdapter(instance);
        } catch (Throwable t) {
            // Logs the failure and rethrows the same throwable, so the caller decides whether
            // startup continues without the adapter.
            Logger.warn("CronetDependAdapter", "load CronetDependManager exception: " + t);
            throw t;
        }
    }

    @Override
    public String getSsCookieKey() {
        return "X-SS-Cookie";
    }

    @Override
    public boolean loggerDebug() {
        return Logger.isDebug();
    }

    @Override
    public void loggerD(String key, String msg) {
        Logger.debug(key, msg);
    }

    @Override
    public void setAdapter(ICronetDepend adapter) {

    }
}
