/*
 * Records the known plugins and the built-in plugin update configuration as static state on the
 * plugin manager base class. Each of the three packages maps to a PluginInfo that names its proxy
 * class and marks it as a plugin resource loaded in the work process.
 * PluginDownloadListener.onRegisterPlugins calls registerPlugins. Calling it again overwrites the
 * same map keys and replaces the same string, so repeated calls leave the same state.
 */
package com.ss.android.newmedia.plugin;

import com.bytedance.common.plugin.PluginManager;
import com.bytedance.common.plugin.framework.model.ProcessType;
import com.bytedance.common.plugin.framework.model.ResourceType;

public class PluginConfig extends PluginManager {
    public static void registerPlugins() {
        // The map key repeats the package name so lookups by package find the matching entry, and
        // putting an existing key replaces the earlier entry.
        PluginManager.pluginAdapters.put("com.bytedance.common.plugin.lite", new PluginInfo("com.bytedance.common.plugin.lite", "com.bytedance.common.plugin.faces.LiteProxy", ResourceType.PLUGIN, ProcessType.WORK));
        PluginManager.pluginAdapters.put("com.bytedance.common.plugin.cronet", new PluginInfo("com.bytedance.common.plugin.cronet", "com.bytedance.common.plugin.faces.CronetProxy", ResourceType.PLUGIN, ProcessType.WORK));
        PluginManager.pluginAdapters.put("com.bytedance.common.plugin.wschannel", new PluginInfo("com.bytedance.common.plugin.wschannel", "com.bytedance.common.plugin.faces.WsChannelProxy", ResourceType.PLUGIN, ProcessType.WORK));

        // built-in plugin update config
        PluginManager.processName = "{\n" +
                "\t\"message\": \"success\",\n" +
                "\t\"data\": {\n" +
                "\t\t\"update_plugins\": [{\n" +
                "\t\t\t\"package_name\": \"com.bytedance.common.plugin.lite\",\n" +
                "\t\t\t\"target_version\": 6040,\n" +
                "\t\t\t\"proxy_class\": \"com.bytedance.common.plugin.faces.LiteProxy\",\n" +
                "\t\t\t\"plugin_class\": \"com.bytedance.common.plugin.lite.LitePlugin\",\n" +
                "\t\t\t\"apk_version_code\": 132,\n" +
                "\t\t\t\"apk_md5\": \"2d5a3b3980a79f2cf3bdf6425d856485\",\n" +
                "\t\t\t\"resources_type\": 1,\n" +
                "\t\t\t\"process_type\": 2,\n" +
                "\t\t\t\"process_name_suffix\": \":pushservice\",\n" +
                "\t\t\t\"process_name_suffix_list\": [\":pushservice\", \":push\"],\n" +
                "\t\t\t\"download_url\": \"http://s6.gamma.example/download/plugin/plugin_lite_132.pl\"\n" +
                "\t\t}, {\n" +
                "\t\t\t\"package_name\": \"com.bytedance.common.plugin.cronet\",\n" +
                "\t\t\t\"target_version\": 6000,\n" +
                "\t\t\t\"proxy_class\": \"com.bytedance.common.plugin.faces.CronetProxy\",\n" +
                "\t\t\t\"plugin_class\": \"com.bytedance.common.plugin.cronet.CronetPlugin\",\n" +
                "\t\t\t\"apk_version_code\": 128,\n" +
                "\t\t\t\"apk_md5\": \"2c9e6faa69bcae5457eac11fbe8648c4\",\n" +
                "\t\t\t\"resources_type\": 1,\n" +
                "\t\t\t\"process_type\": 2,\n" +
                "\t\t\t\"process_name_suffix\": \":pushservice\",\n" +
                "\t\t\t\"process_name_suffix_list\": [\":pushservice\", \":push\"],\n" +
                "\t\t\t\"download_url\": \"http://s0.gamma.example/download/plugin/plugin_cronet_128.pl\"\n" +
                "\t\t}]\n" +
                "\t}\n" +
                "}";
    }
}
