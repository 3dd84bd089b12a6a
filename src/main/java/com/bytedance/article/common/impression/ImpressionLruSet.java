/*
 * Set of at most maxSize keys built on LruCache, each mapped to one shared placeholder; adding an
 * existing key refreshes it, and the least recently used keys are evicted first.
 */
package com.bytedance.article.common.impression;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.LruCache;

/**
 * A LRU cache of ImpressionItems
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ImpressionLruSet<K> extends LruCache<K, Object> {
    private static final Object PRESENT = new Object();

    public ImpressionLruSet(int maxSize) {
        super(maxSize);
    }

    public void add(K item) {
        super.put(item, PRESENT);
    }

}
