package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.base.feature.app.schema.AdsAppActivity;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingHelper;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** New friends, opened by the app's friends_invite link: requests under a header, or a no-friend note. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityTest {
    private State.User me;

    @Before
    public void setUp() {
        // Sign-in goes through Net.signInApp and no server handle is kept, so the tests reach the
        // server through ApiServer.get().
        me = Net.signInApp("13800000001", "小明");
    }

    private static NewFriendsActivity openFromLink() {
        AdsAppActivity link = Robolectric.buildActivity(AdsAppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sslocal://friends_invite"))).setup().get();
        // The intent the link activity started is read back from its shadow, so the screen is
        // built from exactly what the link produced.
        Intent next = shadowOf(link).getNextStartedActivity();
        NewFriendsActivity activity = Robolectric.buildActivity(NewFriendsActivity.class, next).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void requestsAreListedUnderTheHeaderAndARowOpensTheSender() {
        State.User other = ApiServer.get().state.userByPhone("19900000002");
        AsUser.call(other, "/zhenzhen/friend/request/", "uid=" + me.uid);

        NewFriendsActivity activity = openFromLink();
        ListView list = activity.findViewById(R.id.listview);
        // populateItems makes the shadow create child views from the adapter, so getChildAt can
        // return the request row.
        shadowOf(list).populateItems();
        // the header first, then the request
        assertEquals(2, list.getCount());
        View row = list.getChildAt(1);
        assertEquals(other.name(), ((TextView) row.findViewById(R.id.a8x)).getText().toString());
        assertNotNull(activity.headerView.findViewById(R.id.a3i));

        // Position 1 skips the header. The screen started by this click must carry the sender's
        // uid as user_id.
        list.performItemClick(row, 1, 0);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(other.uid, profile.getLongExtra("user_id", 0));
    }

    @Test
    public void withoutRequestsTheHeaderShowsTheNoFriendNote() {
        NewFriendsActivity activity = openFromLink();
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getCount());
        // the stub gave way to the note it holds
        assertNull(activity.headerView.findViewById(R.id.a3i));
    }

    @Test
    public void theHeaderFollowsTheCountPollAndOpensContacts() {
        NewFriendsActivity activity = openFromLink();
        // The poll is run at once and then settled, so the tag's visibility below reflects the
        // server's count.
        PollingHelper.pollNow();
        Net.settle();
        // the server counts no new contacts, so the tag hides
        assertEquals(View.GONE, activity.headerView.findViewById(R.id.ael).getVisibility());

        activity.headerView.findViewById(R.id.aek).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderRequestsOnce() {
        // Each pass builds a distinct phone number from i, so 25 separate users, named u0 to u24,
        // each send one request.
        for (int i = 0; i < 25; i++) {
            State.User u = ApiServer.get().state.userByPhone("1770000" + (1000 + i));
            u.profile.put("name", "u" + i);
            AsUser.call(u, "/zhenzhen/friend/request/", "uid=" + me.uid);
        }
        NewFriendsActivity activity = openFromLink();
        // The count of 21 checked below is the header plus a first page of 20 of the 25 requests.
        ListView list = activity.findViewById(R.id.listview);
        // the header, then the newest page
        assertEquals(21, list.getCount());

        shadowOf(list).populateItems();
        // After populateItems, the idle scroll state goes straight to the list's scroll listener,
        // as when a user stops at the end. One load of the older page must follow.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Net.settle();

        // 26 is the header plus all 25 requests. With 25 distinct names, the second page has added
        // the other 5 without repeating any from the first.
        assertEquals(26, list.getCount());
        Set<String> names = new HashSet<>();
        // Starting at 1 skips the header row.
        for (int i = 1; i < list.getCount(); i++) {
            names.add(((CursorBean) list.getItemAtPosition(i)).request_user.name);
        }
        assertEquals(25, names.size());
    }
}
