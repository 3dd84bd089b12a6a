package com.bytedance.article.plugin.inject;

/**
 * Hands the host's app services to the plugins. No plugin is loaded in this build (see
 * PluginFramework), so there is no plugin side to hand them to; inject only marks the step done.
 */
public class AppPluginDepend {
    private static final AppPluginDepend INSTANCE = new AppPluginDepend();

    private boolean injected;

    public static AppPluginDepend getInstance() {
        return INSTANCE;
    }

    public synchronized void inject() {
        injected = true;
    }
}
