package com.bytedance.common.plugin.framework.model;

/** A plugin the server no longer lists, by package name. */
public class PluginRecord {
    public String pluginName;

    public PluginRecord() {
    }

    public PluginRecord(String pluginName) {
        this.pluginName = pluginName;
    }
}
