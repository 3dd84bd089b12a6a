package com.bytedance.common.plugin.faces;

import com.bytedance.common.plugin.framework.PluginFramework;
import com.bytedance.common.plugin.framework.model.PluginAttribute;
import com.bytedance.frameworks.baselib.network.http.cronet.ICronetDepend;

/**
 * Proxy of the cronet network plugin: holds the host's adapter and answers the plugin if it is
 * installed.
 */
public class CronetProxy {
    private static final CronetProxy INSTANCE = new CronetProxy();

    private ICronetDepend adapter;

    public static CronetProxy inst() {
        return INSTANCE;
    }

    public PluginAttribute getPlugin() {
        return PluginFramework.getPlugin("com.bytedance.common.plugin.cronet");
    }

    public void setAdapter(ICronetDepend adapter) {
        this.adapter = adapter;
    }
}
