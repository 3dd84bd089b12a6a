package com.bytedance.article.plugin.inject;

/**
 * Hands the host's web services to the plugins. No plugin is loaded in this build (see
 * PluginFramework), so there is no plugin side to hand them to; inject only marks the step done.
 */
public class WebPluginDepend {
    private static final WebPluginDepend INSTANCE = new WebPluginDepend();

    private boolean injected;

    public static WebPluginDepend getInstance() {
        return INSTANCE;
    }

    public synchronized void inject() {
        injected = true;
    }
}
