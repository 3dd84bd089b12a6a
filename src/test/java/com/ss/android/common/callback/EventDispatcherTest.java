/*
 * Exercises EventDispatcher's static registry keyed by CallbackType. A registered callback gets
 * dispatch's arguments as the array passed to onCallback, and unregister stops delivery. post
 * holds an event until dispatchPending, and NightMode.setNightMode notifies CHANGED_EVENT
 * callbacks once per real change. The registry is static and shared across tests, so each test
 * uses its own type instances or restores what it changes.
 */
package com.ss.android.common.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.common.callback.center.CallbackType;
import com.ss.android.theme.NightMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    static class Recorder implements EventCallback {
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public Object onCallback(Object... params) {
            calls.add(params);
            return null;
        }
    }

    @Test
    public void dispatchReachesOnlyCallbacksOfThatTypeWithTheParameters() {
        CallbackType type = new CallbackType("a");
        // Has the same name as type yet must stay apart from it, so types are told apart by
        // instance, not by name.
        CallbackType other = new CallbackType("a");
        Recorder recorder = new Recorder();
        Recorder otherRecorder = new Recorder();
        EventDispatcher.register(type, recorder);
        EventDispatcher.register(other, otherRecorder);

        EventDispatcher.dispatch(type, 1, "x");

        assertEquals(1, recorder.calls.size());
        assertArrayEquals(new Object[]{1, "x"}, recorder.calls.get(0));
        assertTrue(otherRecorder.calls.isEmpty());

        EventDispatcher.unregister(type, recorder);
        EventDispatcher.dispatch(type, 2);
        // Still one call: the unregistered recorder missed the second dispatch.
        assertEquals(1, recorder.calls.size());
    }

    @Test
    public void postedEventsWaitUntilDispatchPending() {
        CallbackType type = new CallbackType("posted");
        Recorder recorder = new Recorder();
        // Registers through com.ss.android.common.event.EventDispatcher but posts through this
        // package's class, so the test expects both to share registrations.
        com.ss.android.common.event.EventDispatcher.register(type, recorder);

        EventDispatcher.post(type, "later");
        assertTrue(recorder.calls.isEmpty());

        EventDispatcher.dispatchPending();
        assertEquals(1, recorder.calls.size());
        assertArrayEquals(new Object[]{"later"}, recorder.calls.get(0));
    }

    @Test
    public void changingNightModeTellsTheCallbacksOnceAndIsRemembered() {
        Recorder recorder = new Recorder();
        EventDispatcher.register(NightMode.CHANGED_EVENT, recorder);
        // The opposite of the current mode, so the first set is a real change whatever state
        // earlier tests left.
        boolean night = !NightMode.isNightMode();

        NightMode.setNightMode(night);
        // Setting the same value again must not notify a second time.
        NightMode.setNightMode(night);

        assertEquals(1, recorder.calls.size());
        assertArrayEquals(new Object[]{night}, recorder.calls.get(0));
        assertEquals(night, NightMode.isNightMode());
        // Restores the mode for later tests, since NightMode keeps it beyond this test.
        NightMode.setNightMode(!night);
    }
}
