/*
 * Tests the unread-count polling: starting PollingService asks the fake server for badge details,
 * posts the reply as an UpdateNumberEvent on the message bus, and schedules a repeating alarm. The
 * test instance registers itself as a subscriber in setUp and collects every event into a list, so
 * the assertions count what was posted. PollingHelper.lastPollTime is a shared static that gates
 * polling. setUp moves it two minutes back so that the first start in each test polls.
 */
package com.ss.android.article.lite.zhenzhen.pullingCount;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Message;
import android.os.SystemClock;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The unread-count polling: the service asks for the badges and hands them to the screens. */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {
    private final List<UpdateNumberEvent> events = new ArrayList<>();

    /**
     * The message bus calls this for each UpdateNumberEvent while this instance is registered, and
     * every event is kept in order.
     */
    @Subscriber
    public void onUpdateNumberEvent(UpdateNumberEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Net.start();
        // The host's clock starts near 0: the last poll lies longer ago than the 2-minute interval.
        PollingHelper.lastPollTime = SystemClock.elapsedRealtime() - 2 * 60 * 1000;
        EventBus.register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps events posted by later tests from reaching this instance's list.
        EventBus.unregister(this);
    }

    /**
     * Signs in on the fake server and mirrors the same uid into AccountManager2, so the service's
     * account check and the server's current user match.
     */
    private static State.User signInApp(String phone, String name) {
        State.User me = Net.signIn(phone, name);
        LoginResponse.UserData data = new LoginResponse.UserData();
        data.userId = me.uid;
        data.name = name;
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, data));
        return me;
    }

    private static void startService() {
        // A freshly created service gets one start command. Settling afterwards lets the poll
        // request and the event it posts finish before any assertion.
        Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
        Net.settle();
    }

    @Test
    public void pollBringsTheWaitingFriendRequestsAndSetsTheNextPoll() {
        State.User me = signInApp("13800000001", "小明");
        // The second user sends a friend request to the first, and signing the first user back in
        // makes the poll run as the receiver.
        Net.signIn("13800000002", "李雷");
        ZhenzhenFriendApi.addFriend4(me.uid);
        Net.settle();
        Net.signIn("13800000001", "小明");

        startService();

        assertEquals(1, events.size());
        // The badge and num values come from the server's reply for the one waiting request, and
        // the test pins both fields.
        assertEquals(2, events.get(0).mCountNumberBean.friend.badge);
        assertEquals(1, events.get(0).mCountNumberBean.friend.num);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        // The repeat interval of the scheduled alarm is 120 * 1000 ms, the two-minute polling
        // period.
        assertEquals(120 * 1000L, alarms.getNextScheduledAlarm().interval);
    }

    @Test
    public void secondStartWithinTwoMinutesDoesNotAskAgain() {
        signInApp("13800000001", "小明");
        startService();
        // Clearing the recorded requests means the null check below sees only what the second
        // start sent; the first start has just set the last poll time to now.
        ApiServer.get().received.clear();
        startService();
        assertNull(Net.last("/zhenzhen/badge/detail/"));
        // The single event is the one from the first start, so the second start posted nothing.
        assertEquals(1, events.size());
    }

    @Test
    public void loggedOutOrFailedPollPostsNothing() {
        // With no account logged in, the service must not send the request. After that, a
        // logged-in poll that gets HTTP 500 must post no event.
        AccountManager2.getInstance().logout();
        startService();
        assertNull(Net.last("/zhenzhen/badge/detail/"));

        signInApp("13800000001", "小明");
        ApiServer.get().route("/zhenzhen/badge/detail/", r -> {
            throw new ApiServer.HttpError(500, "broken");
        });
        startService();
        assertEquals(0, events.size());
    }
}
