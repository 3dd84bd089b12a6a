package com.ss.android.registry;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the registered listeners weakly, so a registration never holds a view holder alive.
 */
public final class ListenerRegistry {
    private static final Set<Listener> LISTENERS =
            Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<Listener, Boolean>()));

    private ListenerRegistry() {
    }

    public static void register(Listener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }

    /**
     * Marks a class whose instances may be registered.
     */
    public interface Listener {
    }
}
