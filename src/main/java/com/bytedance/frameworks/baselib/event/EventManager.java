/*
 * Process-wide singleton that queues events for a background dispatcher. Handlers are stored per
 * event id, and addEvent accepts data only for ids that already have a handler, so registerHandler
 * must come first. Accepted events go into a bounded list shared with the dispatcher. The
 * dispatcher is started in the constructor and woken after each add. The disabled flag is shared
 * with it too and blocks both registration and queuing.
 */
package com.bytedance.frameworks.baselib.event;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventManager {
    private static EventManager instance;
    private final AtomicBoolean disabled = new AtomicBoolean(false);
    private final Context appContext;
    private final LinkedList<Event> events = new LinkedList<Event>();
    private final Map<String, EventHandler> handlers;
    private final EventDispatcher dispatcher;

    private EventManager(final Context c) {
        // Only the application context is kept, so the singleton does not hold on to the Context
        // passed in.
        appContext = c.getApplicationContext();
        handlers = new ConcurrentHashMap<String, EventHandler>();
        dispatcher = new EventDispatcher(appContext, this, events, disabled);
        dispatcher.start();
    }

    /**
     * The context is used only by the first call that builds the instance; later calls ignore it.
     */
    public static EventManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) instance = new EventManager(context);
            }
        }
        return instance;
    }

    public void registerHandler(final String eventId, final EventHandler eventHandler)
    {
        if (!isDisabled() && (eventHandler != null)) {
            // A second registration for the same id replaces the earlier handler, and a null
            // handler is ignored.
            handlers.put(eventId, eventHandler);
        }
    }

    boolean addEvent(final String eventId, final byte[] eventData)
    {
        boolean ret = false;
        // Null or empty data, or an id with no handler, makes the call return false without
        // touching the queue.
        if (!isDisabled() && (null != eventData) && (eventData.length > 0) && (getHandler(eventId) != null))
        {
            synchronized (events)
            {
                // Checked again under the lock in case the flag changed between the outer check
                // and taking the lock.
                if (!disabled.get())
                {
                    // Caps the queue at 2000: with 2000 waiting, one is removed and the new one
                    // added, so the size stays 2000.
                    if (events.size() >= 2000) events.poll(); //removes the head of the list, and ignore it (so drop it).
                    ret = events.add(new Event(eventId, eventData));
                    dispatcher.wakeUp();
                }
            }
        }
        return ret;
    }

    EventHandler getHandler(final String eventId)
    {
        return handlers.get(eventId);
    }

    boolean isDisabled()
    {
        return disabled.get();
    }

    Map<String, EventHandler> getHandlers()
    {
        return handlers;
    }

    static void log(final String tag) {

    }
    static void log(final String tag, final String msg) {

    }
}
