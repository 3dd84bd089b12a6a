// Stands in for the maker's utility SDK (com.bytedance.common.utility.collection.ListenerContainer):
// a set of listeners held weakly, iterated over a snapshot so listeners may remove themselves.
package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerContainer<T> implements Iterable<T> {

    private final Set<T> items = Collections.newSetFromMap(new WeakHashMap<T, Boolean>());

    public synchronized void add(T listener) {
        if (listener != null) {
            items.add(listener);
        }
    }

    public synchronized void remove(T listener) {
        if (listener != null) {
            items.remove(listener);
        }
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        ArrayList<T> snapshot = new ArrayList<>();
        for (T t : items) {
            if (t != null) {
                snapshot.add(t);
            }
        }
        return snapshot.iterator();
    }
}
