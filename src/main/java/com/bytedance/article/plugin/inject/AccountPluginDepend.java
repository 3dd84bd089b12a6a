package com.bytedance.article.plugin.inject;

/**
 * Hands the host's account services to the plugins. No plugin is loaded in this build (see
 * PluginFramework), so there is no plugin side to hand them to; inject only marks the step done.
 */
public class AccountPluginDepend {
    private static final AccountPluginDepend INSTANCE = new AccountPluginDepend();

    private boolean injected;

    public static AccountPluginDepend getInstance() {
        return INSTANCE;
    }

    public synchronized void inject() {
        injected = true;
    }
}
