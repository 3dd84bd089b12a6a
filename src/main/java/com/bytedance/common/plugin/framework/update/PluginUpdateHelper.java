/*
 * Keeps one process-wide helper built around the host's Callback: init creates it and at once asks
 * the callback to register its plugins, and handleTryInstall later hands install requests back to
 * that same callback. Plugin lookups go to PluginFramework, which answers null for any package not
 * installed there.
 */
package com.bytedance.common.plugin.framework.update;

import android.content.Context;

import com.bytedance.common.plugin.framework.PluginFramework;
import com.bytedance.common.plugin.framework.model.PluginAttribute;
import com.bytedance.common.plugin.framework.model.ProcessType;

/**
 * Stands in for the plugin update checker: it registers the host's plugin list and offers the
 * install step, but fetches no plugin packages.
 */
public class PluginUpdateHelper {

    public interface Callback {
        void onPluginDownload(String pluginPack);

        void tryInstall(boolean lite);

        void onRegisterPlugins();
    }

    private static PluginUpdateHelper sInstance;

    private final Callback callback;

    private PluginUpdateHelper(Callback callback) {
        this.callback = callback;
    }

    public static synchronized void init(Context context, int versionCode, String channel,
                                         ProcessType processType, Callback callback) {
        // Each call replaces the earlier instance; it is set before onRegisterPlugins runs, so the
        // callback can already reach it through getInstance.
        sInstance = new PluginUpdateHelper(callback);
        callback.onRegisterPlugins();
    }

    /**
     * Null until init has run.
     */
    public static synchronized PluginUpdateHelper getInstance() {
        return sInstance;
    }

    public static PluginAttribute getPluginAttribute(String pluginPack) {
        return PluginFramework.getPlugin(pluginPack);
    }

    public void handleTryInstall(boolean lite) {
        callback.tryInstall(lite);
    }
}
