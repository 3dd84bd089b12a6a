/*
 * When the channel plugin asks, wschannelInject gives WsChannelProxy an IWsChannelDepend built
 * from the app's own utilities: NetworkUtils for the network type, System.loadLibrary for native
 * code and Logger for debug output.
 */
package com.bytedance.common.wschannel;

import android.content.Context;

import com.bytedance.common.plugin.faces.WsChannelProxy;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelClient;
import com.bytedance.common.plugin.interfaces.wschannel.IWsChannelDepend;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;

/**
 * Loaded by name by WsChannelManager: hands the channel plugin what it needs from the app (network
 * type, native libraries, logging).
 */
public class WsChannelClientAdapter implements IWsChannelClient {

    @Override
    public void wschannelInject() {
        WsChannelProxy.inst().setAdapter(new IWsChannelDepend() {
            @Override
            public int getNetworkType(Context context) {
                // The numbers onNetworkStateChanged takes: 2 not reachable, 3 WiFi, 4 mobile.
                switch (NetworkUtils.getNetworkType(context)) {
                    case NONE:
                        return 2;
                    case WIFI:
                        return 3;
                    // Any type other than NONE and WIFI falls here and counts as mobile.
                    default:
                        return 4;
                }
            }

            @Override
            public void loadLibrary(Context context, String library) {
                // A library that fails to load is only logged; catching Throwable also covers
                // UnsatisfiedLinkError, which is an Error, so the caller carries on without the
                // library.
                try {
                    System.loadLibrary(library);
                } catch (Throwable t) {
                    Logger.d("WsChannelClientAdapter", "load " + library + " failed: " + t);
                }
            }

            @Override
            public void loggerD(String tag, String msg) {
                Logger.d(tag, msg);
            }

            @Override
            public boolean loggerDebug() {
                return Logger.debug();
            }

            // Left empty: this object is the implementation handed to the proxy, not a forwarder
            // that takes one.
            @Override
            public void setAdapter(IWsChannelDepend adapter) {
            }
        });
    }
}
