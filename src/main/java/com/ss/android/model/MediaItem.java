package com.ss.android.model;

/**
 * A media account the user follows, kept in the local item store by its id.
 */
public class MediaItem {
    public final long id;

    public MediaItem(long id) {
        this.id = id;
    }
}
