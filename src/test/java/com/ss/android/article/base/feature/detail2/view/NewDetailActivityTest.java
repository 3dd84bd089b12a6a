/*
 * Opens NewDetailActivity under Robolectric with intents built by the detail module's own service.
 * It then waits through Net.waitFor until the presenter has a detail model or the retry view
 * shows. The requests helper counts recorded calls per path, so a test can tell a retry from the
 * first load. The tests act on the opened screen through its favour and share buttons, and through
 * back presses over a web history pushed onto the shadow web view. They check the server's
 * recorded requests, which fragment is shown and whether the activity finishes.
 */
package com.ss.android.article.base.feature.detail2.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.detail2.article.NewArticleDetailFragment;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.feature.detail2.picgroup.PicGroupDetailFragment;
import com.ss.android.article.base.feature.detail2.video.VideoDetailFragment;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.resource.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article detail screen, opened by an article's ids as the feed opens it: it loads the
 * article's content from the server and shows it in the article page, shows the error view when
 * the article cannot be loaded (retry loads again), shows galleries and videos in their own pages,
 * closes without a group id, favors the article
 * on the server and opens the share dialog from its tool bar, and on back leaves a page opened
 * from a link before it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDetailActivityTest {

    @Before
    public void setUp() {
        Net.start();
    }

    /** The intent the app's lists build for an article, through the detail module's mediator. */
    private static Intent intentFor(long groupId) {
        return intentFor(groupId, 0);
    }

    /**
     * group_id is left out when groupId is 0 or less, which is how the no-id test builds its
     * intent; group_flags is always set, 0 for a plain article. The intent comes from the
     * ArticleDetailActivity service found through ServiceRouter, so the test opens the same target
     * with the same extras as the app.
     */
    private static Intent intentFor(long groupId, int groupFlags) {
        Bundle extras = new Bundle();
        extras.putBoolean("view_single_id", true);
        if (groupId > 0) {
            extras.putLong("group_id", groupId);
        }
        extras.putInt("group_flags", groupFlags);
        return ServiceRouter.getService(ArticleDetailActivity.class)
                .getDetailIntent(RuntimeEnvironment.getApplication(), extras);
    }

    /**
     * Counts every recorded request whose path matches exactly. The list is locked while iterating
     * because the server may add to it while the test reads.
     */
    private static int requests(String path) {
        int n = 0;
        synchronized (ApiServer.get().received) {
            for (ApiServer.Req r : ApiServer.get().received) {
                if (r.path.equals(path)) {
                    n++;
                }
            }
        }
        return n;
    }

    private static NewDetailActivity open(long groupId) throws Exception {
        return open(intentFor(groupId));
    }

    /**
     * setup takes the activity through resume, but the article loads later. So the helper waits
     * until either a detail model exists or child 1 of the error view is visible, then idles the
     * main looper so posted UI work runs.
     */
    private static NewDetailActivity open(Intent intent) throws Exception {
        ActivityController<NewDetailActivity> controller =
                Robolectric.buildActivity(NewDetailActivity.class, intent).setup();
        final NewDetailActivity activity = controller.get();
        Net.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DetailParams params = activity.getDetailPresenterState();
                // Either outcome ends the wait, so one helper serves both a known and an unknown
                // group id.
                return params.detailModel != null || activity.getErrorView().getChildAt(1).getVisibility() == View.VISIBLE;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensArticleAndShowsItsContent() throws Exception {
        NewDetailActivity activity = open(6101);

        NewArticleDetailFragment page = (NewArticleDetailFragment) activity.getContentFragment();
        assertNotNull(page);
        WebView web = page.getWebView();
        // The article is shown through loadDataWithBaseURL; the shadow keeps the last data passed,
        // which must contain the article's text.
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Campus library opens late on weekdays"));
        assertEquals(6101L, activity.getCurrentGroupId());
    }

    @Test
    public void galleriesAndVideosGetTheirOwnPage() throws Exception {
        // The flags alone choose the page: the same screen puts a gallery in a
        // PicGroupDetailFragment and a video in a VideoDetailFragment, each with its own favour
        // event name.
        NewDetailActivity gallery = open(intentFor(6102, Article.FLAG_GALLERY));
        assertTrue(gallery.getContentFragment() instanceof PicGroupDetailFragment);
        assertEquals("photo_detail_favor", gallery.getFavorEventName());

        NewDetailActivity video = open(intentFor(6103, Article.FLAG_VIDEO));
        assertTrue(video.getContentFragment() instanceof VideoDetailFragment);
        assertEquals("video_detail_favor", video.getFavorEventName());
    }

    @Test
    public void unknownArticleShowsErrorAndRetryLoadsAgain() throws Exception {
        final NewDetailActivity activity = open(9999);

        assertEquals(View.VISIBLE, activity.getErrorView().getVisibility());
        assertEquals(View.VISIBLE, activity.getErrorView().getChildAt(1).getVisibility());
        // One content request so far; the retry click below must cause a second.
        assertEquals(1, requests("/api/article/content/v1/"));

        // Child 1 of the error view is the retry control.
        activity.getErrorView().getChildAt(1).performClick();
        Net.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests("/api/article/content/v1/") == 2;
            }
        });
        assertEquals(2, requests("/api/article/content/v1/"));
    }

    @Test
    public void withoutGroupIdTheScreenCloses() {
        // intentFor(0) leaves out group_id. The screen finishes during setup, so no wait is
        // needed.
        NewDetailActivity activity = Robolectric.buildActivity(NewDetailActivity.class, intentFor(0)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favorButtonFavorsTheArticleOnTheServer() throws Exception {
        final NewDetailActivity activity = open(6102);

        // The favour request runs asynchronously, so the test waits until the server has recorded
        // it before checking the article state.
        activity.findViewById(R.id.action_favor).performClick();
        Net.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Net.last("/2/data/item_action/") != null;
            }
        });

        assertTrue(activity.getArticleInfo().favorited);
        ApiServer.Req action = Net.last("/2/data/item_action/");
        assertNotNull(action);
        // The request must carry action 4 and the article's group id as parameters.
        assertEquals("4", action.param("action"));
        assertEquals("6102", action.param("group_id"));
    }

    @Test
    public void shareButtonOpensTheShareDialog() throws Exception {
        NewDetailActivity activity = open(6101);

        activity.findViewById(R.id.action_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowDialog keeps the most recently created dialog, and it must still be showing after
        // the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backLeavesALinkedPageFirstThenClosesTheScreen() throws Exception {
        // Opened without flags, so this id gets the article page with a web view.
        NewDetailActivity activity = open(6103);
        WebView web = ((NewArticleDetailFragment) activity.getContentFragment()).getWebView();
        // The page follows a link in place (the web engine's history is the shadow's).
        shadowOf(web).pushEntryToHistory("file:///android_asset/article/");
        shadowOf(web).pushEntryToHistory("https://news.example/linked-page");

        // With two history entries the web view can go back, so the first press leaves the linked
        // page and the screen stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Nothing is left to go back to, so the second press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
