/*
 * Opens FeedMoreRecommendActivity against the local server, settling its requests before checking
 * the adapter. A user whose profile shares my school_id must bring at least one recommendation
 * from recommend_list, and with no other users the list stays empty.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** "More recommendations" from the feed's recommend card: the users I may know. */
@RunWith(RobolectricTestRunner.class)
public class FeedMoreRecommendActivityTest {
    private State.User me;

    @Before
    public void setUp() {
        me = ImpressionTestSupport.signedIn();
    }

    private FeedMoreRecommendActivity open() {
        FeedMoreRecommendActivity activity = Robolectric.buildActivity(FeedMoreRecommendActivity.class,
                new Intent(RuntimeEnvironment.application, FeedMoreRecommendActivity.class)).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void listsMySchoolmates() {
        // Both profiles get school_id 101, the only link between the two users in this test.
        me.profile.put("school_id", 101);
        State.User mate = ApiServer.get().state.addUser("同校的小李");
        mate.profile.put("school_id", 101);

        FeedMoreRecommendActivity activity = open();

        assertNotNull(Net.last("/zhenzhen/friend/recommend_list/"));
        // Only a lower bound is checked, so other recommendations may appear as well.
        assertTrue(activity.adapter.getCount() >= 1);
    }

    @Test
    public void nobodyToRecommendLeavesTheListEmpty() {
        FeedMoreRecommendActivity activity = open();

        // Here no other user was added, so the adapter must hold nothing.
        assertEquals(0, activity.adapter.getCount());
    }
}
