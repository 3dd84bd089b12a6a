// Stands in for the network library's NetworkConfig: filterUrl points a URL at the API server
// (system property api.base.url); without it, or for a URL it cannot parse, the URL stays as it is.
package com.bytedance.ttnet.config;

import android.content.Context;

import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.IOException;

public class NetworkConfig {
    private static final NetworkConfig INSTANCE = new NetworkConfig();

    public static NetworkConfig getInstance(Context context) {
        return INSTANCE;
    }

    public String filterUrl(String url) {
        try {
            return RetrofitUtils.toServer(url);
        } catch (IOException e) {
            return url;
        }
    }
}
