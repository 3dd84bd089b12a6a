/*
 * Exercises the detail-page player made by the video module's factory inside a FrameLayout set as
 * the activity's content. A successful play adds the media view as the container's only child, and
 * the helpers look up views inside it by id. Tests then drive surface creation, the retry button,
 * full screen and release, checking the controller's state and the visibility of the player's
 * views.
 */
package com.ss.android.video.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.video.IMediaLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.common.app.AbsActivity;
import com.ss.android.video.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The player of a detail page, made by the video module's factory, on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {
    private AbsActivity activity;
    private FrameLayout container;
    private IVideoController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AbsActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The controller is bound to this container, where play is expected to add its media view
        // as child 0.
        controller = VideoControllerProxy.getInstance().createController(activity, container, false);
    }

    private boolean playDetail(String videoId) {
        // The article carries the same video id that is also passed to play as its own argument.
        Article article = new Article(7L, 8L, 0);
        article.title = "Clip";
        article.videoId = videoId;
        return controller.play(null, "video", "Clip", 0L, article, videoId, 0, 640, 360, null, 0L,
                null, false, null, null, null);
    }

    /**
     * Null when play added nothing, as in the test with no video id.
     */
    private View mediaView() {
        return container.getChildAt(0);
    }

    private View find(int id) {
        return mediaView().findViewById(id);
    }

    @Test
    public void playShowsThePlayerAndTheEngineFailureOffersRetry() {
        assertTrue(playDetail("v1"));
        assertEquals(1, container.getChildCount());
        assertTrue(controller.isVideoVisible());
        assertEquals("Clip", ((android.widget.TextView) find(R.id.video_title)).getText().toString());
        // Until a surface exists, the loading view is shown.
        assertEquals(View.VISIBLE, find(R.id.video_loading).getVisibility());

        // The surface arrives: the engine starts, and with no player to play on it reports an error.
        VideoController vc = (VideoController) controller;
        // Creating the surface starts playback; the failure is reported through the main looper,
        // which must be idled before retry becomes visible and loading is hidden.
        vc.surfaceCreated(controller.getMediaViewLayout(), null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, find(R.id.video_retry).getVisibility());
        assertEquals(View.GONE, find(R.id.video_loading).getVisibility());
        assertFalse(controller.isVideoPlaying());

        // Retry plays the same video again on the surface it has; the stand-in fails once more.
        find(R.id.video_retry).performClick();
        // Retry keeps the same video id and the player stays visible; the failure repeats, so
        // retry is still shown.
        assertEquals("v1", controller.getVideoId());
        assertTrue(controller.isVideoVisible());
        assertEquals(View.VISIBLE, find(R.id.video_retry).getVisibility());
    }

    @Test
    public void playWithoutVideoIdOrSourceDoesNothing() {
        // With a null id and no source, play returns false and adds no view.
        assertFalse(playDetail(null));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void fullScreenButtonMovesThePlayerOntoTheScreenAndBack() {
        playDetail("v1");
        View media = mediaView();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);

        // Full screen moves the same media view into android.R.id.content, leaving the container
        // empty; the back button puts it back into the container.
        media.findViewById(R.id.video_fullscreen).performClick();
        assertTrue(controller.isFullScreen());
        assertSame(content, media.getParent());
        assertEquals(0, container.getChildCount());

        media.findViewById(R.id.video_back).performClick();
        assertFalse(controller.isFullScreen());
        assertSame(container, media.getParent());
    }

    @Test
    public void releaseHidesThePlayerAndForgetsTheVideo() {
        playDetail("v1");
        // The layout is taken before release, so its visibility can still be read once release has
        // cleared the controller's state.
        IMediaLayout layout = controller.getMediaViewLayout();

        controller.releaseMedia();
        assertEquals(View.GONE, layout.getVisibility());
        assertNull(controller.getVideoId());
        assertFalse(controller.isVideoVisible());
    }
}
