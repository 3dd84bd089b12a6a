/*
 * Gives a list item a fixed identity for deduplication: its key is the item id when positive,
 * otherwise the group id, each with its own prefix so the two kinds cannot collide.
 */
package com.ss.android.model;

import com.ss.android.newmedia.transition.DedupableItem;

/**
 * Identifiable list item, keyed by its group id and item id.
 */
public class BaseItem implements DedupableItem {
    public final long groupId;
    public final long itemId;
    public final int itemType;

    public BaseItem(long groupId, long itemId, int itemType) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public BaseItem(long groupId) {
        this.groupId = groupId;
        this.itemId = 0;
        this.itemType = 0;
    }

    /** Relative to DedupableItem */
    @Override
    public String getItemKey() {
        // For example, itemId 0 and groupId 7 give "g_7".
        return itemId > 0 ? "i_" + itemId : "g_" + groupId;
    }

    @Override
    public boolean skipDedup() {
        return false;
    }
}
