/*
 * Checks that WeakHandler and CallbackHandler deliver messages to an IHandler on the main looper
 * in time order, and skip messages removed before they are due. The Robolectric main looper runs
 * on a fake clock: idle() runs only messages already due, and idleFor moves the clock forward.
 */
package com.bytedance.common.utility.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs with a plain Application instead of the app's own application class.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class WeakHandlerTest {

    /**
     * Records each delivered message's what value in arrival order.
     */
    static class Receiver implements WeakHandler.IHandler {
        final List<Integer> whats = new ArrayList<>();

        @Override
        public void handleMsg(Message msg) {
            whats.add(msg.what);
        }
    }

    @Test
    public void messagesReachTheReceiverInOrderWhenTheirTimeComes() {
        Receiver receiver = new Receiver();
        WeakHandler handler = new WeakHandler(Looper.getMainLooper(), receiver);

        handler.sendEmptyMessageDelayed(2, 1000);
        handler.sendEmptyMessage(1);
        // Only the message with no delay is due yet, so exactly one arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, receiver.whats.size());

        // Advancing one second makes the 1000 ms message due, so it arrives second, after message
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(2, receiver.whats.size());
        assertEquals(Integer.valueOf(1), receiver.whats.get(0));
        assertEquals(Integer.valueOf(2), receiver.whats.get(1));
    }

    @Test
    public void removedMessagesAreNotDelivered() {
        Receiver receiver = new Receiver();
        CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), receiver);

        handler.sendEmptyMessageDelayed(7, 500);
        // Removed while the clock still stands before its 500 ms delay, so moving a full second
        // past it delivers nothing.
        handler.removeMessages(7);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        assertTrue(receiver.whats.isEmpty());
    }
}
