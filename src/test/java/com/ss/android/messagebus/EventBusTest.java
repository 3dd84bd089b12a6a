/*
 * Tests the bus's delivery rules with a Receiver whose @Subscriber method takes an Event. Posts
 * reach it for Event and SubEvent, but not for other types and not through the unannotated method.
 * Nothing arrives after unregister. A post from a worker thread waits until the main looper runs
 * and is then handled on the main thread. The tests mix EventBus and MessageBus calls on one
 * receiver, and tearDown unregisters it after each test.
 */
package com.ss.android.messagebus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a plain Application in place of the app's own.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class Event {
        final String name;

        Event(String name) {
            this.name = name;
        }
    }

    static class SubEvent extends Event {
        SubEvent(String name) {
            super(name);
        }
    }

    static class Receiver {
        final List<String> got = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscriber
        private void onEvent(Event event) {
            got.add(event.name);
            // Recorded so the background test can check which thread ran the handler.
            threads.add(Thread.currentThread());
        }

        /** Not annotated: never called by the bus. */
        public void onOther(Event event) {
            got.add("other:" + event.name);
        }
    }

    private final Receiver receiver = new Receiver();

    @After
    public void tearDown() {
        EventBus.unregister(receiver);
    }

    @Test
    public void postOnMainThreadReachesSubscribersOfTheTypeAndItsSubtypesOnly() {
        EventBus.register(receiver);

        EventBus.post(new Event("a"));
        MessageBus.getInstance().post(new SubEvent("b"));
        // A String matches no subscriber parameter, so only "a" and "b" arrive, in posting order.
        EventBus.post("not an event");

        assertEquals(2, receiver.got.size());
        assertEquals("a", receiver.got.get(0));
        assertEquals("b", receiver.got.get(1));
    }

    @Test
    public void unregisteredObjectGetsNothing() {
        MessageBus.register(receiver);
        MessageBus.unregister(receiver);

        EventBus.post(new Event("a"));

        assertTrue(receiver.got.isEmpty());
    }

    @Test
    public void postFromBackgroundThreadIsDeliveredOnTheMainThread() throws Exception {
        EventBus.register(receiver);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.post(new Event("bg"));
            }
        });
        worker.start();
        worker.join();

        // Posting from the worker only queues the delivery; it runs on the main thread once the
        // looper is idled.
        assertTrue(receiver.got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, receiver.got.size());
        assertEquals(Looper.getMainLooper().getThread(), receiver.threads.get(0));
    }
}
