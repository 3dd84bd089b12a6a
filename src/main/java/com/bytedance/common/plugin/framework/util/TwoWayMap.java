package com.bytedance.common.plugin.framework.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A one-to-one map that can be read both ways: inverse() is the same map seen from the values,
 * and a change through either side shows in both. Putting a key or a value that is already there
 * replaces its old pair.
 */
public class TwoWayMap<K, V> {
    private final Map<K, V> forward;
    private final Map<V, K> backward;
    private final Object lock;
    private TwoWayMap<V, K> inverse;

    public TwoWayMap() {
        this(new HashMap<K, V>(), new HashMap<V, K>(), new Object());
    }

    private TwoWayMap(Map<K, V> forward, Map<V, K> backward, Object lock) {
        this.forward = forward;
        this.backward = backward;
        this.lock = lock;
    }

    public TwoWayMap<V, K> inverse() {
        synchronized (lock) {
            if (inverse == null) {
                inverse = new TwoWayMap<V, K>(backward, forward, lock);
                inverse.inverse = this;
            }
            return inverse;
        }
    }

    public V put(K key, V value) {
        synchronized (lock) {
            V old = forward.remove(key);
            if (old != null) {
                backward.remove(old);
            }
            K oldKey = backward.remove(value);
            if (oldKey != null) {
                forward.remove(oldKey);
            }
            forward.put(key, value);
            backward.put(value, key);
            return old;
        }
    }

    public V get(Object key) {
        synchronized (lock) {
            return forward.get(key);
        }
    }

    public boolean containsKey(Object key) {
        synchronized (lock) {
            return forward.containsKey(key);
        }
    }

    public V remove(Object key) {
        synchronized (lock) {
            V old = forward.remove(key);
            if (old != null) {
                backward.remove(old);
            }
            return old;
        }
    }

    public int size() {
        synchronized (lock) {
            return forward.size();
        }
    }

    public void clear() {
        synchronized (lock) {
            forward.clear();
            backward.clear();
        }
    }
}
