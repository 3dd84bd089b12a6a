/*
 * Exercises the anonymous-talk unlock through the real API client against the fake server. setUp
 * creates two users and a vote, cast by the voter, that names the current user. One shared handler
 * stores the returned ChatSessionItem, or sets refused on an API or network error. A talk needs
 * three calls in order: the voted-for user asks, the voter confirms, and then the chat can be
 * fetched.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ChatSessionItem;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Asking the anonymous voter of an impression to talk: asked, confirmed, started. */
@RunWith(RobolectricTestRunner.class)
public class TalkRequestTest {
    private ApiServer server;
    private State.User voter;
    private State.User me;
    private long voteId;
    private ChatSessionItem session;
    private boolean refused;

    @Before
    public void setUp() {
        server = Net.start();
        voter = Net.signIn("13800000002", "投票人");
        me = Net.signIn("13800000001", "小明");
        // The vote id ties every later unlock call to this vote, and me is signed in after the
        // voter so that the first request below comes from me.
        voteId = server.feed.addVote(voter, me, "最靠谱的队友", Collections.singletonList(me));
    }

    /**
     * Every call in a test shares this handler, so session holds the latest successful reply and
     * refused stays true once any call has failed.
     */
    private final SingleResponseHandler<ChatSessionItem> handler = new SingleResponseHandler<ChatSessionItem>() {
        @Override
        public void onSuccess(Call<ZhenzhenResponse<ChatSessionItem>> call, Response<ZhenzhenResponse<ChatSessionItem>> response) {
            session = response.body().data;
        }

        @Override
        public void onApiError(Call<ZhenzhenResponse<ChatSessionItem>> call, Response<ZhenzhenResponse<ChatSessionItem>> response) {
            refused = true;
        }

        @Override
        public void onNetworkError(Call<ZhenzhenResponse<ChatSessionItem>> call, Throwable t, String msg) {
            refused = true;
        }
    };

    @Test
    public void aConfirmedRequestOpensTheTalkToBoth() {
        ZhenZhenAPiService.getZhenzhenApi().sendUnlockAnonymous(voteId, "t").enqueue(handler);
        Net.settle();
        String talkId = session.talk_id;

        // Switching the server's signed-in user makes the confirm come from the voter. Its reply
        // names me as the target of the vote.
        server.state.signIn(voter);
        ZhenZhenAPiService.getZhenzhenApi().confirmUnlockAnonymous(voteId, "t").enqueue(handler);
        Net.settle();
        assertEquals(me.uid, session.vote_uid);

        server.state.signIn(me);
        ZhenZhenAPiService.getZhenzhenApi().getAnonymousChat(voteId).enqueue(handler);
        Net.settle();
        // The fetched talk id equals the one from the asking reply, so the chat opened is the one
        // created by the request.
        assertEquals(talkId, session.talk_id);
        assertEquals(voter.uid, session.vote_uid);
    }

    @Test
    public void noTalkStartsBeforeTheVoterConfirms() {
        ZhenZhenAPiService.getZhenzhenApi().sendUnlockAnonymous(voteId, "t").enqueue(handler);
        Net.settle();
        // Clearing session lets the null check prove that the fetch itself returned nothing,
        // rather than passing on a leftover reply from the request call.
        session = null;
        ZhenZhenAPiService.getZhenzhenApi().getAnonymousChat(voteId).enqueue(handler);
        Net.settle();
        assertEquals(true, refused);
        assertNull(session);
    }
}
