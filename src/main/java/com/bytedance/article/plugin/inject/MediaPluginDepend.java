package com.bytedance.article.plugin.inject;

/**
 * Hands the host's media services to the plugins. No plugin is loaded in this build (see
 * PluginFramework), so there is no plugin side to hand them to; inject only marks the step done.
 */
public class MediaPluginDepend {
    private static final MediaPluginDepend INSTANCE = new MediaPluginDepend();

    private boolean injected;

    public static MediaPluginDepend getInstance() {
        return INSTANCE;
    }

    public synchronized void inject() {
        injected = true;
    }
}
