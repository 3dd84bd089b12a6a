package com.ss.android.article.lite.zhenzhen.friends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The invite screen: share links above the contacts who use the app, each with an add button. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {
    private ApiServer server;
    private State.User me;

    @Before
    public void setUp() {
        server = Net.start();
        me = Net.signIn("13800000001", "小明");
        AsUser.call(me, "/zhenzhen/friend/contact_upload/",
                "contacts=" + "%5B%7B%22name%22%3A%22a%22%2C%22phone%22%3A%2219900000004%22%7D%5D");
    }

    @Test
    public void contactsCanBeAddedFromTheInviteScreen() {
        Activity from = Robolectric.setupActivity(Activity.class);
        AppNavigator.getInstance().openInviteFriends(from, "mine");
        Intent intent = shadowOf(from).getNextStartedActivity();
        InviteFriendsActivity activity = Robolectric.buildActivity(InviteFriendsActivity.class, intent).setup().get();
        Net.settle();

        ListView list = activity.findViewById(R.id.listview);
        // the window has laid the list out (Net.settle ran its frames); a forced layout of another size here
        // would rebind the rows after the tap below, which a phone does not do
        // The share header, then the one contact.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals("赵子航", ((TextView) row.findViewById(R.id.a8x)).getText().toString());

        row.findViewById(R.id.a5o).performClick();
        Net.settle();

        State.User other = server.state.userByPhone("19900000004");
        assertEquals(String.valueOf(other.uid), Net.last("/zhenzhen/friend/request/").param("uid"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.a9p).getVisibility());
    }
}
