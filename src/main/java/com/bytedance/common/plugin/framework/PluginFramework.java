package com.bytedance.common.plugin.framework;

import android.content.Context;

import com.bytedance.common.plugin.framework.model.PluginAttribute;
import com.bytedance.common.plugin.framework.model.PluginItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the plugin loading framework. No plugin package is downloaded or loaded here, so
 * no plugin is ever installed and every lookup answers null.
 */
public class PluginFramework {
    private static PluginFramework sInstance;

    private final Map<String, PluginAttribute> installed = new HashMap<>();

    private PluginFramework() {
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new PluginFramework();
        }
    }

    public static synchronized PluginFramework getInstance() {
        return sInstance;
    }

    public static PluginAttribute getPlugin(String packageName) {
        PluginFramework framework = getInstance();
        return framework != null ? framework.installed.get(packageName) : null;
    }

    /** Loads none of the listed plugins: they are only known by name. */
    public void installPlugins(Collection<PluginItem> items) {
    }
}
