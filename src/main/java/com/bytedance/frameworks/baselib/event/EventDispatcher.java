/*
 * Runs one daemon thread that takes events off a queue shared with EventManager and calls the
 * handler registered for each event id. Producers and this thread synchronize on that same list,
 * which also serves as the wait/notify monitor. The disabled flag is checked only between events.
 */
package com.bytedance.frameworks.baselib.event;

import android.content.Context;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The thread that hands queued events to their handlers, oldest first, and waits when the queue
 * is empty.
 */
final class EventDispatcher extends Thread {
    private final Context context;
    private final EventManager manager;
    private final LinkedList<Event> events;
    private final AtomicBoolean disabled;

    EventDispatcher(Context context, EventManager manager, LinkedList<Event> events, AtomicBoolean disabled) {
        super("EventDispatcher");
        setDaemon(true);
        this.context = context;
        this.manager = manager;
        this.events = events;
        this.disabled = disabled;
    }

    void wakeUp() {
        synchronized (events) {
            events.notifyAll();
        }
    }

    @Override
    public void run() {
        while (!disabled.get()) {
            Event event;
            synchronized (events) {
                // Waiting in a loop absorbs wake-ups that leave the queue empty, including those
                // from wakeUp; an interrupt ends the thread.
                while (events.isEmpty()) {
                    try {
                        events.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                event = events.poll();
            }
            // The handler runs outside the lock, so producers can keep queueing while it works.
            // Events whose id has no handler are dropped, and a handler that throws is only
            // logged, so the loop survives it.
            EventHandler handler = manager.getHandler(event.eventId);
            if (handler != null) {
                try {
                    handler.handleEvent(context, event.data);
                } catch (Throwable t) {
                    EventManager.log("EventDispatcher", String.valueOf(t));
                }
            }
        }
    }
}
