package com.bytedance.common.plugin.framework.model;

/** One plugin the server lists: its package name, version and download URL. */
public class PluginItem {
    public String pluginName;
    public int versionCode;
    public String downloadUrl;
    public String md5;

    public PluginItem() {
    }

    public PluginItem(String pluginName, int versionCode, String downloadUrl) {
        this.pluginName = pluginName;
        this.versionCode = versionCode;
        this.downloadUrl = downloadUrl;
    }
}
