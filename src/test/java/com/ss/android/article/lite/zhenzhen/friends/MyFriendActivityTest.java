/*
 * Checks the friends list screen against the test server. befriend has another user send a request
 * that the signed-in user then handles, so each test starts with friendships already on the
 * server. The tests then open the screen and check the count text and the letter order, with an
 * alias shown in place of a name. They also check that a tap opens the friend's profile, and that
 * with no friends the list hides and the invite list shows schoolmates. A last test checks that
 * deleting through ZhenzhenFriendApi removes the friendship from both users' lists.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Screen;
import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My friends: listed by letter under their aliases; deleting one ends it for both. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {
    private ApiServer server;
    private State.User me;

    @Before
    public void setUp() {
        server = Net.start();
        me = Net.signIn("13800000001", "小明");
    }

    private State.User befriend(String phone) {
        State.User other = server.state.userByPhone(phone);
        AsUser.call(other, "/zhenzhen/friend/request/", "uid=" + me.uid);
        AsUser.call(me, "/zhenzhen/friend/request_handle/v2/", "from_uid=" + other.uid + "&type=1");
        return other;
    }

    private static MyFriendActivity open() {
        MyFriendActivity activity = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void friendsAreCountedAndShownUnderTheirAliases() {
        befriend("19900000002");
        State.User keke = befriend("19900000003");
        // The alias is set before open, so the screen loads with it in place of the name and sorts
        // it under A.
        AsUser.call(me, "/zhenzhen/friend/alias/", "uid=" + keke.uid + "&alias_name=" + "Amy");

        MyFriendActivity activity = open();

        assertEquals("(2)", ((TextView) activity.findViewById(R.id.ma)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.kc);
        Screen.layOut(list, 1080, 1920, View.MeasureSpec.EXACTLY);
        // The header row first, then "A" (Amy) before "C" (chen).
        assertEquals("Amy", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.a8x)).getText().toString());
        // For these indexes getFriendName returns the group letter: 0 is the alias's A and 1 is
        // the other friend's C.
        assertEquals("A", activity.friendAdapter.getFriendName(0));
        assertEquals("C", activity.friendAdapter.getFriendName(1));
    }

    @Test
    public void tappingAFriendOpensTheirProfile() {
        State.User other = befriend("19900000002");
        MyFriendActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.kc);
        Screen.layOut(list, 1080, 1920, View.MeasureSpec.EXACTLY);
        // Position 0 is the header row, so position 1 is the only friend. Its click must start a
        // screen whose user_id extra is that friend's uid.
        list.getLayoutManager().findViewByPosition(1).performClick();

        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(other.uid, profile.getLongExtra("user_id", 0));
    }

    @Test
    public void withoutFriendsTheRecommendListShows() {
        // With no friends, the school id is what gives the invite list schoolmates to show.
        me.profile.put("school_id", 101L);
        MyFriendActivity activity = open();
        Net.settle();
        assertEquals("(0)", ((TextView) activity.findViewById(R.id.ma)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.kc).getVisibility());
        ListView invite = activity.findViewById(R.id.friends_invite_list);
        // The list's own header row, then the four schoolmates.
        assertEquals(5, invite.getAdapter().getCount());
    }

    @Test
    public void deletingAFriendEndsItForBoth() {
        State.User other = befriend("19900000002");
        // The callback is null. The result is read from both users' friend lists on the server,
        // not from any screen.
        ZhenzhenFriendApi.deleteFriendWithCallback(other.uid, null);
        Net.settle();
        assertFalse(AsUser.friendsOf(me).contains(other.uid));
        assertFalse(AsUser.friendsOf(other).contains(me.uid));
    }
}
