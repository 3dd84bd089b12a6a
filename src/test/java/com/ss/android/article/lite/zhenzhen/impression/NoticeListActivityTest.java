/*
 * Checks the notice list of the signed-in user: comments that others leave on that user's posts.
 * Each test seeds the fake server with a post by the signed-in user and, where needed, a comment
 * from another user. It then opens the screen through `open()` and reads the list's adapter
 * directly. The second test follows a tap on the post text through two activity starts: first the
 * in-app link activity, then the post's detail page.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;

import com.ss.android.article.base.feature.app.schema.AdsAppActivity;

import com.ss.android.article.lite.zhenzhen.data.ZZNoticeBean;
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

/** The notice list: what others did to my posts. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {
    /**
     * Set before each test by `setUp`; the owner of every post the tests create, so comments on
     * those posts become notices for this user.
     */
    private State.User me;

    @Before
    public void setUp() {
        me = ImpressionTestSupport.signedIn();
    }

    /**
     * Runs the activity through its full start-up with an explicit intent, then calls
     * `Net.settle()` before returning, so callers read the adapter only after the screen's network
     * calls have been handled.
     */
    private NoticeListActivity open() {
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent(RuntimeEnvironment.application, NoticeListActivity.class)).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void showsACommentOnMyPost() throws Exception {
        long id = ApiServer.get().feed.addPost(me, "周末去爬山", null, 0);
        State.User friend = ApiServer.get().state.addUser("小红");
        // The comment is posted as `friend`, not as `me`, so it is someone else's action on my
        // post; the text is URL-encoded because it goes into a form body as non-ASCII characters.
        ImpressionTestSupport.postAs(friend, "/zhenzhen/dongtai/post_comment/",
                "dongtai_id=" + id + "&text=" + java.net.URLEncoder.encode("算我一个", "UTF-8"));

        NoticeListActivity activity = open();

        // Exactly one row is expected, for the one comment; the row's body text is the fixed
        // phrase "评论了你", not the comment's own text.
        assertEquals(1, activity.mListView.getAdapter().getCount());
        ZZNoticeBean notice = (ZZNoticeBean) activity.mListView.getAdapter().getItem(0);
        assertEquals("小红", notice.user.name);
        assertEquals("评论了你", notice.content.body_text);
    }

    @Test
    public void tappingThePostTextOpensThePostThroughTheAppsLink() throws Exception {
        long id = ApiServer.get().feed.addPost(me, "周末去爬山", null, 0);
        ImpressionTestSupport.postAs(ApiServer.get().state.addUser("小红"), "/zhenzhen/dongtai/post_comment/",
                "dongtai_id=" + id + "&text=" + java.net.URLEncoder.encode("算我一个", "UTF-8"));
        NoticeListActivity activity = open();

        // The row view is built straight from the adapter rather than laid out on screen, and the
        // click goes to the child with id `R.id.uu` inside it.
        activity.mListView.getAdapter().getView(0, null, activity.mListView).findViewById(R.id.uu).performClick();

        // The tap does not open the post directly; it first starts `AdsAppActivity`. Only creating
        // that activity with the same intent starts `FeedDetailActivity`, whose `key_dongtai_id`
        // extra must equal the post id.
        Intent link = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(AdsAppActivity.class.getName(), link.getComponent().getClassName());
        Robolectric.buildActivity(AdsAppActivity.class, link).create();
        Intent detail = shadowOf(RuntimeEnvironment.application).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("key_dongtai_id", 0));
    }

    @Test
    public void noNoticesShowsAnEmptyList() {
        NoticeListActivity activity = open();

        assertEquals(0, activity.mListView.getAdapter().getCount());
        // Even with nothing to show, the list request is sent, and its `cursor` parameter is "0"
        // on the first load.
        assertEquals("0", Net.last("/zhenzhen/notice/list/v2/").param("cursor"));
    }
}
