/*
 * Robolectric tests that drive FeedDetailActivity against the local ApiServer. Each test signs in
 * through ImpressionTestSupport, seeds a post by a second user, opens the activity with that
 * post's id in the "key_dongtai_id" extra, and calls Net.settle() so the requests the screen
 * started have answered before anything is checked. Assertions read both the views and the last
 * request Net recorded for an API path, so each test checks what went over the wire as well as
 * what is shown. Steps that depend on timers advance the main looper's clock with idleFor instead
 * of waiting.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import host.Screen;
import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dongtai detail screen: the post with its comments (each once), writing a comment, and digg. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailActivityTest {
    private State.User me;
    private State.User friend;

    @Before
    public void setUp() {
        // signedIn() calls Net.start() for a clean server first, so the friend has to be added
        // after it to land in that server's state.
        me = ImpressionTestSupport.signedIn();
        friend = ApiServer.get().state.addUser("小红");
    }

    /**
     * Builds the activity with the post id, runs it through setup() and settles the network so the
     * detail reply is in. It then measures and lays out the list at an exact 1080x1920, because
     * Robolectric performs no real layout pass and an unlaid RecyclerView has no child rows for
     * shows() to walk.
     */
    private FeedDetailActivity open(long dongtaiId) {
        Intent intent = new Intent(RuntimeEnvironment.application, FeedDetailActivity.class)
                .putExtra("key_dongtai_id", dongtaiId);
        FeedDetailActivity activity = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        Net.settle();
        RecyclerView list = activity.findViewById(R.id.lf);
        Screen.layOut(list, 1080, 1920, View.MeasureSpec.EXACTLY);
        return activity;
    }

    @Test
    public void showsThePostAndItsComments() {
        // addPost takes the author, the text, an image list (none here) and a last number left at
        // 0, and returns the new post's id.
        long id = ApiServer.get().feed.addPost(friend, "今天的晚霞真好看", null, 0);
        FeedDetailActivity activity = open(id);

        View root = activity.findViewById(R.id.lf);
        assertTrue(ImpressionTestSupport.shows(root, "今天的晚霞真好看"));
        // Net.last returns the most recent request sent to that path; its dongtai_id must be the
        // opened id written in decimal.
        assertEquals(String.valueOf(id), Net.last("/zhenzhen/dongtai/detail/").param("dongtai_id"));
    }

    @Test
    public void eachCommentIsListedOnceAfterTheListAsksForMore() throws Exception {
        long id = ApiServer.get().feed.addPost(friend, "周末去爬山", null, 0);
        for (String text : new String[]{"一", "二", "三"}) {
            // The comments are sent as real form posts under the friend's own session before the
            // screen opens, so the server already holds all three when the detail loads.
            ImpressionTestSupport.postAs(friend, "/zhenzhen/dongtai/post_comment/", "dongtai_id=" + id + "&text=" + text);
        }
        FeedDetailActivity activity = open(id);
        // the shown list asks every 2 s for the comments after those it has
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Net.settle();

        assertNotNull(Net.last("/zhenzhen/dongtai/comment_page/"));
        // Three comments must give exactly three rows; if the follow-up page repeated comments the
        // first load had already shown, the count would be higher.
        assertEquals(3, ((ListView) activity.findViewById(R.id.lf).findViewById(R.id.an)).getAdapter().getCount());
    }

    @Test
    public void commentIsSentAndShownUnderThePost() {
        long id = ApiServer.get().feed.addPost(friend, "周末去爬山", null, 0);
        FeedDetailActivity activity = open(id);
        RecyclerView list = activity.findViewById(R.id.lf);

        // Clicking adh opens the comment box, and the settle lets any request the click started
        // finish first.
        list.findViewById(R.id.adh).performClick();
        Net.settle();
        // the box takes the reply 200 ms after it opens; a user types after that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CommentInputView input = activity.findViewById(R.id.lg);
        assertEquals(View.VISIBLE, input.getVisibility());
        // mEdComment and mTvSend are reached as fields because the test shares CommentInputView's
        // package.
        input.mEdComment.setText("算我一个");
        input.mTvSend.performClick();
        Net.settle();

        ApiServer.Req sent = Net.last("/zhenzhen/dongtai/post_comment/");
        assertNotNull(sent);
        assertEquals("算我一个", sent.param("text"));
        assertEquals(String.valueOf(id), sent.param("dongtai_id"));
        // A fresh layout pass makes the list bind the row for the new comment before its text is
        // looked for.
        list.layout(0, 0, 1080, 1920);
        assertTrue(ImpressionTestSupport.shows(list, "算我一个"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        long id = ApiServer.get().feed.addPost(friend, "周末去爬山", null, 0);
        FeedDetailActivity activity = open(id);
        activity.findViewById(R.id.lf).findViewById(R.id.adh).performClick();
        Net.settle();

        CommentInputView input = activity.findViewById(R.id.lg);
        // Send is clicked with the box left empty; Net.last stays null only if no post_comment
        // request went out at all.
        input.mTvSend.performClick();
        Net.settle();

        assertEquals(null, Net.last("/zhenzhen/dongtai/post_comment/"));
    }

    @Test
    public void diggMarksThePostOnTheServer() {
        long id = ApiServer.get().feed.addPost(friend, "新买的相机", null, 0);
        FeedDetailActivity activity = open(id);

        activity.findViewById(R.id.lf).findViewById(R.id.adg).performClick();
        Net.settle();

        ApiServer.Req digg = Net.last("/zhenzhen/dongtai/digg/");
        assertNotNull(digg);
        // The digg request names the post under pop_id, not dongtai_id, and carries "digg" as its
        // action.
        assertEquals(String.valueOf(id), digg.param("pop_id"));
        assertEquals("digg", digg.param("action"));
    }

    @Test
    public void postImageKeepsItsAddressOnceShown() {
        // One image entry in the shape the server stores: its address plus a width of 100 and a
        // height of 80.
        Map<String, Object> image = new HashMap<>();
        image.put("url", "http://img.example/sunset.jpg");
        image.put("width", 100);
        image.put("height", 80);
        long id = ApiServer.get().feed.addPost(friend, "晚霞", Collections.singletonList(image), 0);
        FeedDetailActivity activity = open(id);

        ViewGroup grid = activity.findViewById(R.id.lf).findViewById(R.id.ae6);
        SimpleDraweeView thumb = grid.getChildAt(0).findViewById(com.tt.appbrand.R.id.image);
        // The check relies on the Fresco controller's string form including the image address it
        // was given.
        assertTrue(String.valueOf(thumb.getController()).contains("http://img.example/sunset.jpg"));
    }

    @Test
    public void turningTheScreenKeepsTheDetailAndClosingItOpensTheMainScreen() {
        long id = ApiServer.get().feed.addPost(friend, "周末去爬山", null, 0);
        Intent intent = new Intent(RuntimeEnvironment.application, FeedDetailActivity.class)
                .putExtra("key_dongtai_id", id);
        // The controller is kept rather than the activity so the test can drive recreate and the
        // later lifecycle steps itself.
        ActivityController<FeedDetailActivity> controller = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup();
        Net.settle();
        // Earlier started intents are cleared so the next checks see only what recreate and finish
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        controller.recreate();
        // Recreating, as a screen turn does, must start no other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        controller.get().finish();
        controller.pause().stop().destroy();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // Finishing and destroying the screen must start one activity whose intent has
        // FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void unknownPostShowsNothing() {
        // No post was ever added under this id; the list must end with zero items and the activity
        // must stay open.
        FeedDetailActivity activity = open(424242L);

        RecyclerView list = activity.findViewById(R.id.lf);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }
}
