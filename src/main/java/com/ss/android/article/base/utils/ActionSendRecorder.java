package com.ss.android.article.base.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Remembers, per action, the items for which the action has been sent, so it is not sent twice.
 */
public class ActionSendRecorder<T> {
    private final Map<Integer, Set<T>> sent = new HashMap<>();

    public void record(int action, T item, boolean send) {
        Set<T> items = sent.get(action);
        if (send) {
            if (items == null) {
                items = new HashSet<>();
                sent.put(action, items);
            }
            items.add(item);
        } else if (items != null) {
            items.remove(item);
        }
    }

    public boolean isSent(int action, T item) {
        Set<T> items = sent.get(action);
        return items != null && items.contains(item);
    }
}
