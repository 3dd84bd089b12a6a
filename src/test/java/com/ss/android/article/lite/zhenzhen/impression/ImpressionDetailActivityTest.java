package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;

/** The impression detail screen, opened for a vote as the vote_detail link does. */
@RunWith(RobolectricTestRunner.class)
public class ImpressionDetailActivityTest {
    private State.User me;
    private State.User friend;

    @Before
    public void setUp() {
        me = ImpressionTestSupport.signedIn();
        friend = ApiServer.get().state.addUser("小红");
    }

    private ImpressionDetailActivity open(long voteId) {
        Intent intent = new Intent(RuntimeEnvironment.application, ImpressionDetailActivity.class)
                .putExtra("vote_id", voteId);
        ImpressionDetailActivity activity = Robolectric.buildActivity(ImpressionDetailActivity.class, intent).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void showsTheImpressionIGot() {
        // The friend's vote about me, with both users in the list passed as the last argument.
        long voteId = ApiServer.get().feed.addVote(friend, me, "靠谱", Arrays.asList(me, friend));

        ImpressionDetailActivity activity = open(voteId);

        assertEquals(String.valueOf(voteId), Net.last("/zhenzhen/vote/detail/").param("vote_id"));
        assertEquals("我收到的印象", activity.mTvTitle.getText().toString());
        // The sender is shown through a fixed text, not by the friend's name.
        assertEquals("来自一位好友", activity.mTvFromName.getText().toString());
    }

    @Test
    public void unknownVoteLeavesTheScreenEmpty() {
        // No vote was ever created under this id.
        ImpressionDetailActivity activity = open(99999L);

        assertEquals("", activity.mTvTitle.getText().toString());
        assertEquals(null, activity.detail);
    }
}
