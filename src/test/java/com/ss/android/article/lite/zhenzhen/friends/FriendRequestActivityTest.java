/*
 * Tests the incoming friend requests screen. setUp signs in one user and, through AsUser, sends
 * that user a request from a seeded server user, so the list has one row to act on. firstRow
 * builds the activity, settles, and has the ListView populate its children, so row 0 has real
 * views to click. The tests accept a request, ignore one, and answer one whose id is too large for
 * a double, checking row text, both friend lists and the handling request's parameters.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Net;
import server.State;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friend requests sent to me: listed, accepted, ignored. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestActivityTest {
    private State.User me;
    private State.User other;

    @Before
    public void setUp() {
        ApiServer server = Net.start();
        me = Net.signIn("13800000001", "小明");
        // A user seeded on the server and looked up by phone; it never signs in to the app.
        other = server.state.userByPhone("19900000002");
        // The request goes out in the other user's own session, so the app's user receives it.
        AsUser.call(other, "/zhenzhen/friend/request/", "uid=" + me.uid);
    }

    private View firstRow() {
        FriendRequestActivity activity = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        Net.settle();
        ListView list = activity.findViewById(R.id.listview);
        // populateItems makes the ListView create and attach its item views, which getChildAt
        // needs.
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    @Test
    public void acceptingARequestMakesBothFriends() {
        View row = firstRow();
        assertEquals(other.name(), ((TextView) row.findViewById(R.id.a8x)).getText().toString());

        row.findViewById(R.id.af_).performClick();
        Net.settle();

        assertEquals("已接受", ((TextView) row.findViewById(R.id.a9p)).getText().toString());
        assertTrue(AsUser.friendsOf(me).contains(other.uid));
        // Friendship is checked from both sides, each through that user's own friend list request.
        assertTrue(AsUser.friendsOf(other).contains(me.uid));
    }

    @Test
    public void ignoringARequestLeavesThemStrangers() {
        View row = firstRow();
        row.findViewById(R.id.af9).performClick();
        Net.settle();

        assertEquals("已忽略", ((TextView) row.findViewById(R.id.a9p)).getText().toString());
        assertFalse(AsUser.friendsOf(me).contains(other.uid));
        // Ignoring must send type 2 in the handling request.
        assertEquals("2", Net.last("/zhenzhen/friend/request_handle/v2/").param("type"));
    }

    @Test
    public void aRequestWithALongIdIsListedAndAnsweredByThatId() {
        // The rerouted list holds one item with request_id 70114684094487127. That id is odd and
        // above 2^53 (about 9.0e15), where doubles are 8 apart, so a round trip through a double
        // would change it. The handling request must send back the exact digits.
        ApiServer.get().route("/zhenzhen/friend/request_list/v2/", r -> ApiServer.ok(ApiServer.obj("has_more", 0,
                "min_cursor", 0, "items", Collections.singletonList(ApiServer.obj("request_id", 70114684094487127L,
                        "cursor", 0, "text", "hi", "relation_status", 0, "request_user", other.brief())))));
        View row = firstRow();
        assertEquals(other.name(), ((TextView) row.findViewById(R.id.a8x)).getText().toString());

        row.findViewById(R.id.af_).performClick();
        Net.settle();
        assertEquals("70114684094487127", Net.last("/zhenzhen/friend/request_handle/v2/").param("request_id"));
    }
}
