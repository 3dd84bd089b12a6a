// Stands in for the network library's TtnetInitializer: keeps the app's hooks (common parameters,
// request monitoring), its NetworkDepend and user agent for the calls the network layer sends.
package com.bytedance.ttnet;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.http.RequestInfo;

import java.util.Map;

public class TtnetInitializer {
    private static volatile NetworkDepend sDepend;
    private static volatile String sUserAgent;

    public static void setTtnetDepend(NetworkDepend depend) {
        sDepend = depend;
    }

    public static void setUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }

    public static void init(Context context, NetworkParams.MonitorProcessHook<RequestInfo> monitor,
                            NetworkParams.ApiProcessHook<RequestInfo> api, Map<String, String> config,
                            boolean isMainProcess) {
        NetworkParams.setMonitorProcessHook(monitor);
        NetworkParams.setApiProcessHook(api);
    }
}
