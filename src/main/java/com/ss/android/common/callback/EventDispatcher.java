/*
 * Keeps a weakly held set of callbacks for each event type and calls them. register adds to a
 * type's set under the shared lock. dispatch copies that set and calls each callback on the
 * caller's thread. post appends the event to a queue that a main-thread Handler drains through
 * dispatchPending. Types are compared by identity, so two CallbackType objects with the same name
 * are separate events.
 */
package com.ss.android.common.callback;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.common.callback.center.CallbackType;
import com.ss.android.common.event.EventCallback;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;

/**
 * The app's callback center: callbacks register for a {@link CallbackType} (held weakly, so their owners
 * keep them alive), and dispatch() calls each one registered for that type, at once on the calling
 * thread, with the parameters given. post() queues the event for the main thread instead;
 * dispatchPending() delivers what is queued now.
 */
public class EventDispatcher {

    /** Any kind of event; every {@link CallbackType} is one, so a callback may cast its first parameter to this. */
    public abstract static class EventType {
    }

    private static final EventDispatcher INSTANCE = new EventDispatcher();
    /**
     * Keyed by object identity. The value sets hold callbacks weakly, so a callback held only by
     * this map can be collected and then drops out.
     */
    private static final Map<CallbackType, Set<EventCallback>> callbacks = new IdentityHashMap<>();
    /**
     * Each entry is {type, params array}, kept in posting order.
     */
    private static final LinkedList<Object[]> pending = new LinkedList<>();
    private static Handler mainHandler;

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public static void register(CallbackType type, EventCallback callback) {
        if (type == null || callback == null) {
            return;
        }
        synchronized (callbacks) {
            Set<EventCallback> set = callbacks.get(type);
            if (set == null) {
                // A set over a WeakHashMap: registering an equal callback twice keeps one entry.
                set = Collections.newSetFromMap(new WeakHashMap<EventCallback, Boolean>());
                callbacks.put(type, set);
            }
            set.add(callback);
        }
    }

    public static void registerCallback(CallbackType type, EventCallback callback) {
        register(type, callback);
    }

    public static void addCallback(CallbackType type, EventCallback callback) {
        register(type, callback);
    }

    public static void unregister(CallbackType type, EventCallback callback) {
        if (type == null || callback == null) {
            return;
        }
        synchronized (callbacks) {
            Set<EventCallback> set = callbacks.get(type);
            if (set != null) {
                set.remove(callback);
            }
        }
    }

    public static void unregisterCallback(CallbackType type, EventCallback callback) {
        unregister(type, callback);
    }

    public static void dispatch(CallbackType type, Object... params) {
        if (type == null) {
            return;
        }
        List<EventCallback> targets;
        synchronized (callbacks) {
            Set<EventCallback> set = callbacks.get(type);
            if (set == null || set.isEmpty()) {
                return;
            }
            // Copied under the lock and called outside it, so a callback may register or
            // unregister during a dispatch without changing the current round. Calling order
            // follows the set's iteration and is not fixed.
            targets = new ArrayList<>(set);
        }
        for (EventCallback callback : targets) {
            if (callback != null) {
                callback.onCallback(params);
            }
        }
    }

    public static void post(CallbackType type, Object... params) {
        if (type == null) {
            return;
        }
        synchronized (pending) {
            pending.add(new Object[]{type, params});
            // The main-thread handler is made on the first post and reused after that.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // Each post schedules one drain, but a drain empties the whole queue, so later runs may
        // find it empty and return at once.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatchPending();
            }
        });
    }

    public static void dispatchPending() {
        while (true) {
            Object[] event;
            synchronized (pending) {
                // Polled one at a time under the lock, so events posted during delivery are picked
                // up by the same loop.
                event = pending.poll();
            }
            if (event == null) {
                return;
            }
            dispatch((CallbackType) event[0], (Object[]) event[1]);
        }
    }
}
