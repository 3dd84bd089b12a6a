package com.ss.android.article.base.feature.feed.adholder;

import java.util.ArrayList;
import java.util.List;

/** A pool of views a row puts back when it is bound again and takes from when it needs one. */
public class AdHolder<T> {
    private final List<T> items = new ArrayList<>();

    /** A pooled item, or null when the pool is empty. */
    public T acquire() {
        return items.isEmpty() ? null : items.remove(items.size() - 1);
    }

    public void release(T item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }
}
