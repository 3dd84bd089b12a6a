// Stands in for the decoupling framework's ObserverManager: observers registered by the interface they
// observe; getObserver gives the first, getObservers all of them.
package com.bytedance.frameworks.runtime.decouplingframework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ObserverManager {

    private static final Map<Class<?>, List<Object>> observers = new LinkedHashMap<>();

    public static synchronized <T> void register(Class<T> type, T observer) {
        if (type == null || observer == null) {
            return;
        }
        List<Object> list = observers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(type, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /** Removes the observer from every interface it was registered for. */
    public static synchronized void unRegister(Object observer) {
        for (List<Object> list : observers.values()) {
            list.remove(observer);
        }
    }

    public static synchronized <T> T getObserver(Class<T> type) {
        List<Object> list = observers.get(type);
        return list == null || list.isEmpty() ? null : type.cast(list.get(0));
    }

    public static synchronized <T> List<T> getObservers(Class<T> type) {
        List<T> out = new ArrayList<>();
        List<Object> list = observers.get(type);
        if (list != null) {
            for (Iterator<Object> it = list.iterator(); it.hasNext(); ) {
                out.add(type.cast(it.next()));
            }
        }
        return out;
    }
}
