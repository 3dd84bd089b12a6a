// Stands in for the maker's utility SDK (com.bytedance.common.utility.collection.ItemContainer): a set of
// items held strongly, iterated over a snapshot.
package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ItemContainer<T> implements Iterable<T> {

    private final Set<T> items = new LinkedHashSet<>();

    public synchronized void add(T item) {
        if (item != null) {
            items.add(item);
        }
    }

    public synchronized void remove(T item) {
        items.remove(item);
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
