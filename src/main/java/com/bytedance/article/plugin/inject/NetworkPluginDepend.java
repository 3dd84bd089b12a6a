package com.bytedance.article.plugin.inject;

/**
 * Hands the host's network services to the plugins. No plugin is loaded in this build (see
 * PluginFramework), so there is no plugin side to hand them to; inject only marks the step done.
 */
public class NetworkPluginDepend {
    private static final NetworkPluginDepend INSTANCE = new NetworkPluginDepend();

    private boolean injected;

    public static NetworkPluginDepend getInstance() {
        return INSTANCE;
    }

    public synchronized void inject() {
        injected = true;
    }
}
