/*
 * Carries one subscription-entry event whose type is an EntryItem type constant. Each static
 * factory sets that type and fills only the field the type uses: position for a media entry,
 * payload for a topic list.
 */
package com.ss.android.article.base.feature.subscribe.model;

import java.util.List;

public class EntryEvent {
    public static EntryEvent createWap() {
        return new EntryEvent(EntryItem.TYPE_WAP);
    }

    public static EntryEvent createFromPosition(int pos) {
        EntryEvent ev = new EntryEvent(EntryItem.TYPE_PGC_MEDIA);
        ev.position = pos;
        return ev;
    }

    public static EntryEvent createFromList(List<EntryItem> entryList) {
        EntryEvent ev = new EntryEvent(EntryItem.TYPE_TOPIC);
        ev.payload = entryList;
        return ev;
    }

    public static EntryEvent createCategory() {
        EntryEvent ev = new EntryEvent(EntryItem.TYPE_CATEGORY);
        return ev;
    }

    private EntryEvent(int tp) {
        type = tp;
    }

    public int type;
    public int position;
    public Object payload;
    /**
     * No factory sets this, so it stays 0 until a caller assigns it.
     */
    public long sequence;
}
