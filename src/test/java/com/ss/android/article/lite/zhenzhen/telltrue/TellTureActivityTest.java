/*
 * Plays a tell-true round in TellTureActivity against the fake server. setUp signs a user in with
 * a school id and registers the click sound with the media shadow. open() builds the activity and
 * settles the question load. card() lays the RecyclerView out on a tall, exact canvas so that a
 * card view exists for the position asked. The tests tap answers and check the vote requests the
 * server saw, the impression the winner receives, the result page after the last answer, the
 * presubmit of a searched person, and the empty round on a failed load.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.data.SearchCandidate;
import com.ss.android.article.lite.zhenzhen.friends.AsUser;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import host.Screen;
import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A tell-true round: questions about people I know, answered by tapping one of four. */
@RunWith(RobolectricTestRunner.class)
public class TellTureActivityTest {
    private ApiServer server;
    private State.User me;

    @Before
    public void setUp() {
        server = Net.start();
        me = Net.signIn("13800000001", "小明");
        me.profile.put("school_id", 101L);
        // The host plays no media: the answer click's sound is made known to it as a short clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.sound),
                new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * Settling right after setup lets the question list arrive before a test reads
     * activity.questions or looks for cards.
     */
    private static TellTureActivity open() {
        TellTureActivity activity = Robolectric.buildActivity(TellTureActivity.class).setup().get();
        Net.settle();
        return activity;
    }

    private static View card(TellTureActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_questions);
        // A height of 20000 pixels lays out all five pages at once, so findViewByPosition finds a
        // view even for a card that would be off screen.
        Screen.layOut(list, 1080, 20000, View.MeasureSpec.EXACTLY);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void votingForAPersonGivesThemTheImpression() {
        TellTureActivity activity = open();
        // Four questions, then the result page.
        assertEquals(5, activity.questions.size());
        View card = card(activity, 0);
        assertEquals("最想一起去旅行的人", ((TextView) card.findViewById(R.id.a7u)).getText().toString());
        // This text is later compared with the winner's name, so it must name the person the
        // tapped answer votes for.
        String name = ((TextView) card.findViewById(R.id.b20)).getText().toString();

        card.findViewById(R.id.b1x).performClick();
        Net.settle();

        ApiServer.Req vote = Net.last("/zhenzhen/vote/submit/");
        // The winner is looked up by the uid the vote request carried. The server is then asked,
        // as that user, for their feed; one item there means the impression reached them.
        State.User winner = server.state.users.get(Long.parseLong(vote.param("winner_uid")));
        assertEquals(name, winner.name());
        assertEquals(1, AsUser.call(winner, "/zhenzhen/dongtai/list/?cursor=0&refresh_type=1", null)
                .getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void theLastAnswerFillsTheResultPage() {
        TellTureActivity activity = open();
        // All four questions are answered in turn. The last submit carries is_finish 1, and
        // position 4 becomes the result page that greets the user by name.
        for (int i = 0; i < 4; i++) {
            card(activity, i).findViewById(R.id.b21).performClick();
            Net.settle();
        }
        assertEquals("1", Net.last("/zhenzhen/vote/submit/").param("is_finish"));
        View result = card(activity, 4);
        assertEquals("小明，这一轮答完了", ((TextView) result.findViewById(R.id.b1w)).getText().toString());
    }

    @Test
    public void aPersonFoundBySearchIsSentAheadOfTheVote() {
        TellTureActivity activity = open();
        card(activity, 1).findViewById(R.id.u9).performClick();
        // The search is started for a result, so its answer comes back through receiveResult
        // below.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchCandidateActivity.class.getName(), search.getComponent().getClassName());

        State.User keke = server.state.userByPhone("19900000003");
        SearchCandidate found = new SearchCandidate();
        found.uid = keke.uid;
        found.name = keke.name();
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("result", found));
        Net.settle();

        // The chosen person is presubmitted with the vote id of the second question, whose card
        // opened the search.
        ApiServer.Req presubmit = Net.last("/zhenzhen/vote/presubmit/");
        assertNotNull(presubmit);
        assertEquals(String.valueOf(keke.uid), presubmit.param("winner_uid"));
        assertEquals(String.valueOf(activity.questions.get(1).voteId), presubmit.param("vote_id"));
    }

    @Test
    public void aFailedLoadSaysWhy() {
        // With the list endpoint returning 503, the round loads no questions and a toast is shown.
        // Only the presence of some toast text is checked.
        server.route("/zhenzhen/vote/list/v2/", r -> {
            throw new ApiServer.HttpError(503, "down");
        });
        TellTureActivity activity = open();
        assertEquals(0, activity.questions.size());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
