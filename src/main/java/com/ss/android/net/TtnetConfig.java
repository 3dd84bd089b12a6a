package com.ss.android.net;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's network settings handed to the network library at start.
 */
public class TtnetConfig {

    public static Map<String, String> getConfig() {
        Map<String, String> config = new HashMap<>();
        config.put("api_host_prefix", "ib");
        config.put("cookie_domain", ".service.example");
        return config;
    }
}
