package com.bytedance.article.plugin.inject;

/**
 * Hands the host's common services to the plugins. No plugin is loaded in this build (see
 * PluginFramework), so there is no plugin side to hand them to; inject only marks the step done.
 */
public class CommonPluginDepend {
    private static final CommonPluginDepend INSTANCE = new CommonPluginDepend();

    private boolean injected;

    public static CommonPluginDepend getInstance() {
        return INSTANCE;
    }

    public synchronized void inject() {
        injected = true;
    }
}
