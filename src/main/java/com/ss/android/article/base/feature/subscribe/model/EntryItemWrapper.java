/*
 * Wraps an EntryItem for deduplication, keyed by the decimal string of its id (id 42 gives key
 * "42"). skipDedup always returns false, so every wrapper takes part.
 */
package com.ss.android.article.base.feature.subscribe.model;

import com.ss.android.newmedia.transition.DedupableItem;

public class EntryItemWrapper implements DedupableItem {

    public final EntryItem entry;
    public final long mEntryId;

    public long lastUpdate;
    public boolean pinned;

    public int rank;
    public String source;

    private final String mItemKey;

    public EntryItemWrapper(EntryItem item) {
        entry = item;
        mEntryId = item.mId;
        mItemKey = String.valueOf(mEntryId);
    }

    @Override
    public String getItemKey() {
        return mItemKey;
    }

    @Override
    public boolean skipDedup() {
        return false;
    }
}
