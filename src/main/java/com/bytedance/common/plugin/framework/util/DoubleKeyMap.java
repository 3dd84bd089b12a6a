/*
 * Stores values in a two-level HashMap: the first key picks an inner map and the second key the
 * value in it. Every method holds the map's lock for the whole lookup.
 */
package com.bytedance.common.plugin.framework.util;

import java.util.HashMap;
import java.util.Map;

/** A map keyed by a pair of keys. */
public class DoubleKeyMap<K1, K2, V> {
    private final Map<K1, Map<K2, V>> map = new HashMap<K1, Map<K2, V>>();

    public synchronized boolean containsKey(K1 k1, K2 k2) {
        Map<K2, V> inner = map.get(k1);
        return inner != null && inner.containsKey(k2);
    }

    public synchronized V get(K1 k1, K2 k2) {
        Map<K2, V> inner = map.get(k1);
        return inner == null ? null : inner.get(k2);
    }

    public synchronized V put(K1 k1, K2 k2, V value) {
        Map<K2, V> inner = map.get(k1);
        // An inner map is made on the first put for its first key; remove never drops an emptied
        // inner map, so later puts reuse it.
        if (inner == null) {
            inner = new HashMap<K2, V>();
            map.put(k1, inner);
        }
        return inner.put(k2, value);
    }

    public synchronized V remove(K1 k1, K2 k2) {
        Map<K2, V> inner = map.get(k1);
        return inner == null ? null : inner.remove(k2);
    }
}
