/*
 * Opens ImpressionHistoryActivity for the friend's uid and checks the both_history request, the
 * list and the empty view. It covers votes in both directions, no votes at all, and a next page
 * that comes back without items.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;

/** The history of impressions between me and one user. */
@RunWith(RobolectricTestRunner.class)
public class ImpressionHistoryActivityTest {
    private State.User me;
    private State.User friend;

    @Before
    public void setUp() {
        me = ImpressionTestSupport.signedIn();
        friend = ApiServer.get().state.addUser("小红");
    }

    private ImpressionHistoryActivity open(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.application, ImpressionHistoryActivity.class).putExtra("uid", uid);
        ImpressionHistoryActivity activity = Robolectric.buildActivity(ImpressionHistoryActivity.class, intent).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void listsTheImpressionsBothWays() {
        ApiServer.get().feed.addVote(friend, me, "靠谱", Collections.<State.User>emptyList());
        ApiServer.get().feed.addVote(me, friend, "爱笑", Collections.<State.User>emptyList());

        ImpressionHistoryActivity activity = open(friend.uid);

        // The request names the other user under to_uid, in decimal.
        assertEquals(String.valueOf(friend.uid), Net.last("/zhenzhen/vote/both_history/").param("to_uid"));
        assertEquals(2, activity.mListView.getAdapter().getCount());
        assertEquals("爱笑", activity.historyList.get(0).yingxiang_text);
        assertEquals("靠谱", activity.historyList.get(1).yingxiang_text);
        // With items listed, the empty view must be gone.
        assertEquals(View.GONE, activity.mEmptyView.getVisibility());
    }

    @Test
    public void noImpressionsShowsTheEmptyView() {
        ImpressionHistoryActivity activity = open(friend.uid);

        assertEquals(0, activity.historyList.size());
        // With no history, the empty view is visible and the list is hidden.
        assertEquals(View.VISIBLE, activity.mEmptyView.getVisibility());
        assertEquals(View.GONE, activity.mListView.getVisibility());
    }

    @Test
    public void aNextPageWithoutItemsKeepsTheList() {
        // 21 votes fill a first page of 20 and leave more to load.
        for (int i = 0; i < 21; i++) {
            ApiServer.get().feed.addVote(friend, me, "靠谱", Collections.<State.User>emptyList());
        }
        ImpressionHistoryActivity activity = open(friend.uid);
        // The next page now answers has_more 0 with no items.
        ApiServer.get().route("/zhenzhen/vote/both_history/", r -> ApiServer.ok(ApiServer.obj("has_more", 0)));

        activity.loadMore();
        Net.settle();

        // The 20 items already shown stay, and hasMore takes the 0 from the reply.
        assertEquals(20, activity.historyList.size());
        assertEquals(0, activity.hasMore);
    }
}
