package com.bytedance.common.plugin.baseface;

/**
 * Host-side face of a plugin: forwards calls to the plugin's entry object once it is loaded.
 */
public abstract class BaseProxy {

    /** The loaded plugin, or null while it is not available. */
    public abstract BasePlugin getPlugin();
}
