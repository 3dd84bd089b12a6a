/*
 * Static, process-wide registry for plugin metadata. It holds the process name, a two-way cache
 * between plugin URLs and meta keys, plugin versions, registered adapters and the set of known
 * PluginItem records. updatePluginItems merges the added and deleted lists from
 * PluginUpdateManager into that set, and findPlugin scans the set for a plugin name.
 * setPluginDepend must run before getPluginDepend, which throws IllegalArgumentException when
 * nothing has been set.
 */
package com.bytedance.common.plugin;

import android.text.TextUtils;

import com.bytedance.common.plugin.framework.model.PluginItem;
import com.bytedance.common.plugin.framework.model.ProcessType;
import com.bytedance.common.plugin.framework.model.ResourceType;
import com.bytedance.common.plugin.framework.update.PluginUpdateManager;
import com.bytedance.common.plugin.framework.util.TwoWayMap;
import com.bytedance.common.utility.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginManager {

    public static String processName = "";

    public static final TwoWayMap<String, String> pluginUrlCache = new TwoWayMap<>();
    /**
     * Obtained from pluginUrlCache.inverse(), so lookups go in the opposite direction, from meta
     * key to URL.
     */
    public static final TwoWayMap<String, String>
        pluginMetaCache =
        pluginUrlCache.inverse();

    public static final Map<String, Integer> pluginVersions = new HashMap<>();

    /**
     * Keyed by service name, which is the key that isPluginAdapterRegistered checks.
     */
    public static final Map<String, PluginInfo> pluginAdapters = new HashMap<>();

    public static final Set<PluginItem> pluginItems = new HashSet<>();

    private static PluginDepend pluginDepend;

    public static class PluginInfo {
        public String pluginId;
        public String pluginVersion;
        public ResourceType resourceType;
        public ProcessType processType;

        public PluginInfo(final String pluginId, final String pluginVersion,
                          final ResourceType resourceType,
                          final ProcessType processType) {

            this.pluginId = pluginId;
            this.pluginVersion = pluginVersion;
            this.resourceType = resourceType;
            this.processType = processType;
        }
    }

    //find plugin info
    public static PluginItem findPlugin(final String pluginId) {
        // Returns the first item met in HashSet iteration whose pluginName equals pluginId. It
        // returns null for a null or empty id or when nothing matches, and null entries in the set
        // are skipped.
        PluginItem item;
        if (!TextUtils.isEmpty(pluginId)) {
            for (Iterator<PluginItem> iter = pluginItems.iterator(); iter.hasNext(); ) {
                item = iter.next();
                if (item != null && pluginId.equals(item.pluginName)) {
                    return item;
                }
            }
        }
        return null;
    }

    //更新插件元信息列表
    public static void updatePluginItems() {
        // Additions are applied first, then deletions; if either list is null, that step is
        // skipped.
        List<PluginItem> pluginItems_add = PluginUpdateManager.getUpdatedItems();
        if (pluginItems_add != null) {
            for (PluginItem item_add : pluginItems_add) {
                if (Logger.isDebug()) {
                    Logger.v("Plugin", "updatePluginItems " + item_add.pluginName);
                }
                // HashSet.add keeps the existing element when an equal one is present. Removing
                // first lets the new record replace the old one, even when it differs in fields
                // that equality ignores.
                if (pluginItems.contains(item_add)) {
                    pluginItems.remove(item_add);//移除同元素，更新不同字段
                }
                pluginItems.add(item_add);
            }
        }
        List<com.bytedance.common.plugin.framework.model.PluginRecord> pluginItems_delete = PluginUpdateManager.getDeletedItems();
        if (pluginItems_delete != null) {
            for (com.bytedance.common.plugin.framework.model.PluginRecord item_delete : pluginItems_delete) {
                if (Logger.isDebug()) {
                    Logger.v("Plugin", "deletePluginItems " + item_delete.pluginName);
                }
                // Removal depends on the record being equal to a stored entry; a record with no
                // equal entry leaves the set unchanged.
                if (pluginItems.contains(item_delete)) {
                    pluginItems.remove(item_delete);//删除指定元素
                }
            }
        }
    }

    public static void setPluginDepend(final PluginDepend depend) {
        pluginDepend = depend;
    }

    public static PluginDepend getPluginDepend() {
        if (null == pluginDepend) {
            throw new IllegalArgumentException("sPluginDepend is not init !!!");
        }
        return pluginDepend;
    }

    public static boolean isPluginAdapterRegistered(final String service) {
        // A null or empty service returns false without consulting pluginAdapters.
        if (TextUtils.isEmpty(service)) {
            return false;
        }
        return pluginAdapters.containsKey(service);
    }
}
