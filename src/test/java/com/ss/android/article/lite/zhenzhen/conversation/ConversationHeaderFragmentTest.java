/*
 * Attaches the chat list header fragment to a bare FragmentActivity, settles its requests, clicks
 * the search box and checks that the next started activity is the friend search screen.
 */
package com.ss.android.article.lite.zhenzhen.conversation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.ss.android.article.lite.zhenzhen.friends.SearchFriendsActivity;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat list's header: its search box leads to the friend search. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHeaderFragmentTest {
    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
    }

    @Test
    public void theSearchBoxOpensFriendSearch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationHeaderFragment()).commitNow();
        // Settled before the click, so any request the fragment makes on start is finished first.
        Net.settle();

        activity.findViewById(R.id.vv).performClick();

        // Returns null if the click started nothing, and then getComponent fails the test.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchFriendsActivity.class.getName(), next.getComponent().getClassName());
    }
}
