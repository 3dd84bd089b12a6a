/*
 * Tests TTVideoView on its own in a plain activity, outside any mini app page. setUp adds the view
 * to a FrameLayout root and then calls initView, and the tests rely on initView for the controller
 * and its plugins to exist. The tests then act through the view's video controller: toggling full
 * screen, unregistering a plugin, and playing a source that cannot be played.
 */
package com.tt.appbrand.video;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.tt.appbrand.R;
import com.tt.appbrand.video.base.ITTVideoController;
import com.tt.appbrand.video.plugin.base.IVideoPluginType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The video player a page inserts: its plugins, full screen, and a source it cannot play.
 */
@RunWith(RobolectricTestRunner.class)
public class TTVideoViewTest {
    private TTVideoView video;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        video = new TTVideoView(activity);
        root.addView(video);
        video.initView();
    }

    @Test
    public void fullScreenShowsTheToolbarButtons() {
        // After initView the toolbar plugin is registered, and its full-screen back button starts
        // hidden.
        assertNotNull(video.getVideoController().findPlugin(IVideoPluginType.PLUGIN_TYPE_TOOLBAR));
        View back = video.findViewById(R.id.video_fullscreen_back);
        assertEquals(View.GONE, back.getVisibility());

        // Full screen is switched on the controller's inner video view, and the back button
        // follows it both ways.
        video.getVideoController().getVideoView().setFullScreen(true);
        assertEquals(View.VISIBLE, back.getVisibility());
        video.getVideoController().getVideoView().setFullScreen(false);
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void unregisteredPluginIsGone() {
        // Unregistering the progress bar plugin through the view stops the controller from finding
        // it.
        video.unregisterPlugin(video.getVideoController(), IVideoPluginType.PLUGIN_TYPE_PROGRESSBAR);
        assertNull(video.getVideoController().findPlugin(IVideoPluginType.PLUGIN_TYPE_PROGRESSBAR));
    }

    @Test
    public void unplayableSourceLeavesNoSpinner() {
        ITTVideoController.PlayerEntity entity = new ITTVideoController.PlayerEntity();
        entity.videoUrl = "no-such-source";
        // play is given a url that cannot be played.
        video.play(entity);
        FrameLayout plugins = (FrameLayout) video.getVideoController().getPluginContainer();
        // Every plain ProgressBar child of the plugin container, meaning any loading spinner, must
        // be hidden. SSProgressBar children are left out of the check.
        for (int i = 0; i < plugins.getChildCount(); i++) {
            if (plugins.getChildAt(i) instanceof android.widget.ProgressBar
                    && !(plugins.getChildAt(i) instanceof com.tt.appbrand.video.view.widget.SSProgressBar)) {
                assertEquals(View.GONE, plugins.getChildAt(i).getVisibility());
            }
        }
    }
}
