/*
 * Follows a report from the feed to the server. FeedDislikeManager.reportItem starts the report
 * screen for an article, and the test builds that screen from the started intent. It then types
 * into the screen's first child, clicks its second and waits for the report request. The screen
 * finishes on send, and the request carries the article's group id, report type 4 and the typed
 * text.
 */
package com.ss.android.article.base.feature.user.social;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ss.android.article.base.feature.feed.activity.FeedDislikeManager;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a feed article: the report screen sends the reader's words about that article. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void reportedFeedArticleReachesTheServer() throws Exception {
        Net.start();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        Article article = new Article(6102, 6102, 0);
        article.sourceUrl = "http://news.example/6102";
        FeedDislikeManager.getInstance().reportItem(feed, new FeedItem(FeedItem.CELL_ARTICLE, article));
        // The intent that reportItem started on the host activity is reused to open the report
        // screen, so its extras are the ones the app sends.
        Intent open = shadowOf(feed).getNextStartedActivity();

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        // The views are reached by position under the content frame: child 0 is the text box and
        // child 1 the send control. A change in that order breaks this test.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("misleading title");
        root.getChildAt(1).performClick();
        // The screen finishes at once and the request is sent afterwards, so the test then waits
        // for it.
        assertTrue(screen.isFinishing());

        Net.waitFor(() -> Net.last("/2/data/report/") != null);
        ApiServer.Req got = Net.last("/2/data/report/");
        assertEquals("6102", got.param("group_id"));
        assertEquals("4", got.param("report_type"));
        assertEquals("misleading title", got.param("content"));
    }
}
