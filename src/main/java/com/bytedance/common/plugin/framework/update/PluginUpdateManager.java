package com.bytedance.common.plugin.framework.update;

import com.bytedance.common.plugin.framework.model.PluginItem;
import com.bytedance.common.plugin.framework.model.PluginRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of the last plugin list check: plugins added or changed, and plugins removed.
 * PluginManager takes each list once (the getters hand it over and clear it).
 */
public final class PluginUpdateManager {
    private static final List<PluginItem> updated = new ArrayList<PluginItem>();
    private static final List<PluginRecord> deleted = new ArrayList<PluginRecord>();

    private PluginUpdateManager() {
    }

    public static synchronized void onPluginListChecked(List<PluginItem> updatedItems, List<PluginRecord> deletedItems) {
        if (updatedItems != null) {
            updated.addAll(updatedItems);
        }
        if (deletedItems != null) {
            deleted.addAll(deletedItems);
        }
    }

    /** The added or changed plugins since the last call; null when none. */
    public static synchronized List<PluginItem> getUpdatedItems() {
        if (updated.isEmpty()) {
            return null;
        }
        List<PluginItem> list = new ArrayList<PluginItem>(updated);
        updated.clear();
        return list;
    }

    /** The removed plugins since the last call; null when none. */
    public static synchronized List<PluginRecord> getDeletedItems() {
        if (deleted.isEmpty()) {
            return null;
        }
        List<PluginRecord> list = new ArrayList<PluginRecord>(deleted);
        deleted.clear();
        return list;
    }
}
