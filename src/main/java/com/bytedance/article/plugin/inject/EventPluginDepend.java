package com.bytedance.article.plugin.inject;

/**
 * Hands the host's event services to the plugins. No plugin is loaded in this build (see
 * PluginFramework), so there is no plugin side to hand them to; inject only marks the step done.
 */
public class EventPluginDepend {
    private static final EventPluginDepend INSTANCE = new EventPluginDepend();

    private boolean injected;

    public static EventPluginDepend getInstance() {
        return INSTANCE;
    }

    public synchronized void inject() {
        injected = true;
    }
}
