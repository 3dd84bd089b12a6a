package com.bytedance.article.plugin.inject;

/**
 * Hands the host's image services to the plugins. No plugin is loaded in this build (see
 * PluginFramework), so there is no plugin side to hand them to; inject only marks the step done.
 */
public class ImagePluginDepend {
    private static final ImagePluginDepend INSTANCE = new ImagePluginDepend();

    private boolean injected;

    public static ImagePluginDepend getInstance() {
        return INSTANCE;
    }

    public synchronized void inject() {
        injected = true;
    }
}
