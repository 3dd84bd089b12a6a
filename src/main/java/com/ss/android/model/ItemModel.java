package com.ss.android.model;

/** An item's key and ids as a detail request names it. */
public class ItemModel {
    public final String itemKey;
    public final long groupId;
    public final long itemId;

    public ItemModel(String itemKey, long groupId, long itemId) {
        this.itemKey = itemKey;
        this.groupId = groupId;
        this.itemId = itemId;
    }
}
