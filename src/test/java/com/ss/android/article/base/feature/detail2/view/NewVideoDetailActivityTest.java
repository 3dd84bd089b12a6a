/*
 * Starts a video article the way the feed does, through NewDetailActivity.start, takes the intent
 * Robolectric recorded as started, and builds the activity it names. The test then waits on the
 * server until the detail model is loaded and checks the video page, the group id and the favour
 * event name.
 */
package com.ss.android.article.base.feature.detail2.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ss.android.article.base.feature.detail2.video.VideoDetailFragment;
import com.ss.android.article.base.feature.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video detail screen, opened as the feed opens a video article (NewDetailActivity.start): it
 * loads the article from the server and shows it in the video page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVideoDetailActivityTest {

    @Before
    public void setUp() {
        Net.start();
    }

    @Test
    public void videoArticleOpensTheVideoScreenWithItsVideoPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The video flag on the article is what sends start to NewVideoDetailActivity instead of
        // the plain detail screen.
        Article video = new Article(6103, 6103, 0);
        video.groupFlags = Article.FLAG_VIDEO;
        NewDetailActivity.start(app, video, 0, "video");

        // Under Robolectric a started activity is only recorded on the shadow application, so the
        // test takes that intent and builds the activity itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NewVideoDetailActivity.class.getName(), started.getComponent().getClassName());

        final NewDetailActivity activity = Robolectric.buildActivity(NewVideoDetailActivity.class, started).setup().get();
        Net.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getDetailPresenterState().detailModel != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getContentFragment() instanceof VideoDetailFragment);
        assertEquals(6103L, activity.getCurrentGroupId());
        assertEquals("video_detail_favor", activity.getFavorEventName());
    }
}
