package com.bytedance.common.plugin.framework.update;

/**
 * Whether the plugin packages have been downloaded in this process.
 */
public class PluginUpdater {
    private static final PluginUpdater sInstance = new PluginUpdater();

    private volatile boolean mPluginDownloaded;

    public static PluginUpdater getInstance() {
        return sInstance;
    }

    public void setPluginDownloaded(boolean downloaded) {
        mPluginDownloaded = downloaded;
    }
}
