/*
 * Types into the user search screen and reads the results once the test server has replied. A name
 * query finds one user, and that row's add button must send a request that shows up in that user's
 * own request list. Blank input must empty the results. Opening with a school id and name must
 * start with that school's users and title. search sets the text, settles and makes the rows, so
 * each call reads the latest query.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching users by name, alone or in one school, and sending a request from the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendsActivityTest {
    private ApiServer server;
    private State.User me;

    @Before
    public void setUp() {
        server = Net.start();
        me = Net.signIn("13800000001", "小明");
    }

    private static ListView search(SearchFriendsActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.mg)).setText(text);
        // No button is pressed: the text change alone must start the query, and settling lets the
        // reply fill the list before its rows are made.
        Net.settle();
        ListView list = activity.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void addingAFoundUserSendsThemARequest() {
        SearchFriendsActivity activity = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        ListView list = search(activity, "陈");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("陈一鸣", ((TextView) row.findViewById(R.id.a8x)).getText().toString());

        row.findViewById(R.id.a5o).performClick();
        Net.settle();

        assertEquals("等待验证", ((TextView) row.findViewById(R.id.a9p)).getText().toString());
        State.User other = server.state.userByPhone("19900000002");
        // The request is checked from the receiver's side by fetching the request list as that
        // user. The first item's sender must be me.
        JsonArray requests = AsUser.call(other, "/zhenzhen/friend/request_list/v2/?cursor=0&refresh_type=1", null)
                .getAsJsonObject("data").getAsJsonArray("items");
        assertEquals(me.uid, requests.get(0).getAsJsonObject().getAsJsonObject("request_user").get("uid").getAsLong());
    }

    @Test
    public void blankInputClearsTheResults() {
        SearchFriendsActivity activity = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        search(activity, "陈");
        // Input of only spaces, right after a real search, must leave no results and make mh
        // visible.
        ListView list = search(activity, "  ");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mh).getVisibility());
    }

    @Test
    public void aSchoolsSearchStartsWithItsUsers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFriendsActivity.class)
                .putExtra("key_school_id", 101L).putExtra("key_school_name", "北湖大学");
        SearchFriendsActivity activity = Robolectric.buildActivity(SearchFriendsActivity.class, intent).setup().get();
        Net.settle();
        ListView list = activity.findViewById(R.id.listview);
        // The school's four users are listed without any typing.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("北湖大学的Biu友", ((TextView) activity.findViewById(R.id.mj)).getText().toString());
        // The first request must carry the school id given in the key_school_id extra.
        assertEquals("101", Net.last("/zhenzhen/user/search_school_user/").param("school_id"));
    }
}
