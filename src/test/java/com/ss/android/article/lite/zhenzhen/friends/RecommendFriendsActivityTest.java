/*
 * Opens RecommendFriendsActivity for a signed-in user whose profile has school 101. It checks that
 * the first row is a schoolmate with the schoolmate label, and that its add button sends a request
 * and is replaced by the a9p view. With the school removed and no friends, the list is empty.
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Recommended users: schoolmates first; adding one sends a request and marks the row. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFriendsActivityTest {
    private ApiServer server;
    private State.User me;

    @Before
    public void setUp() {
        server = Net.start();
        me = Net.signIn("13800000001", "小明");
        // setUp puts the school in, so the first test gets schoolmates. The second test removes it
        // again before opening.
        me.profile.put("school_id", 101L);
    }

    @Test
    public void addingARecommendedSchoolmateSendsARequest() {
        RecommendFriendsActivity activity = Robolectric.buildActivity(RecommendFriendsActivity.class).setup().get();
        Net.settle();
        ListView list = activity.findViewById(R.id.listview);
        // Child views are made from the adapter so the first row can be read and clicked.
        shadowOf(list).populateItems();
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("林小雨", ((TextView) row.findViewById(R.id.a8x)).getText().toString());
        assertEquals("你的校友", ((TextView) row.findViewById(R.id.ku)).getText().toString());

        row.findViewById(R.id.a5o).performClick();
        Net.settle();

        assertEquals(View.VISIBLE, row.findViewById(R.id.a9p).getVisibility());
        // After the tap, a5o must be gone and a9p shown in its place.
        assertEquals(View.GONE, row.findViewById(R.id.a5o).getVisibility());
        State.User other = server.state.userByPhone("19900000001");
        assertEquals(String.valueOf(other.uid), Net.last("/zhenzhen/friend/request/").param("uid"));
    }

    @Test
    public void aUserWithoutSchoolOrFriendsGetsNoRecommendations() {
        me.profile.remove("school_id");
        RecommendFriendsActivity activity = Robolectric.buildActivity(RecommendFriendsActivity.class).setup().get();
        Net.settle();
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
