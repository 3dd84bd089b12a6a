// Stands in for the maker's utility SDK (com.bytedance.common.utility.collection.CacheMap): a map that
// keeps the most recently used entries, up to a limit.
package com.bytedance.common.utility.collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class CacheMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public CacheMap() {
        this(100);
    }

    public CacheMap(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
