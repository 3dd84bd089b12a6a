/*
 * Opens ZZVideoPreviewActivity with a post built in intentFor and checks the activity's first
 * fragment. With a network, the fragment has a video controller and has put a child into
 * mTopVideoView. With no active network, it has no controller and a toast shows the
 * network_unavailable string from the IM module. Finishing the activity starts another one with
 * quick_launch set to true. Net.start runs before each test, and the post's video points at a
 * local file URL.
 */
package com.ss.android.article.lite.zhenzhen.video;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen preview of a post's video, opened with the post in "key_dongtai". */
@RunWith(RobolectricTestRunner.class)
public class ZZVideoPreviewActivityTest {

    @Before
    public void setUp() {
        Net.start();
    }

    private static Intent intentFor(String videoId) {
        DongtaiBean dongtai = new DongtaiBean();
        // Only the id, the type and a video with an id and a local file URL are set; every other
        // post field keeps its default.
        dongtai.dongtai_id = 7;
        dongtai.dongtai_type = 2003;
        dongtai.dongtai_data = new DongtaiBean.DongtaiDataBean();
        dongtai.dongtai_data.video = new DongtaiBean.DongtaiDataBean.VideoBean();
        dongtai.dongtai_data.video.video_id = videoId;
        dongtai.dongtai_data.video.local_video_play_url = "file:///sdcard/v.mp4";
        return new Intent(RuntimeEnvironment.getApplication(), ZZVideoPreviewActivity.class)
                .putExtra("key_dongtai", dongtai);
    }

    private static ZZVideoPreviewFragment fragmentOf(ZZVideoPreviewActivity activity) {
        // Casts the first fragment the activity holds, so the test fails if the preview is not
        // first.
        return (ZZVideoPreviewFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void playsThePostVideoInTheHolder() {
        ZZVideoPreviewActivity activity =
                Robolectric.buildActivity(ZZVideoPreviewActivity.class, intentFor("v123")).setup().get();
        ZZVideoPreviewFragment fragment = fragmentOf(activity);
        assertNotNull(fragment.videoController);
        assertTrue(fragment.mTopVideoView.getChildCount() > 0);
    }

    @Test
    public void offlineShowsTheNetworkMessageInsteadOfPlaying() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before the activity is built, so the fragment sees no
        // connection from its first start.
        shadowOf(cm).setActiveNetworkInfo(null);
        ZZVideoPreviewActivity activity =
                Robolectric.buildActivity(ZZVideoPreviewActivity.class, intentFor("v123")).setup().get();
        // No controller is made when offline; the toast takes the place of playback.
        assertNull(fragmentOf(activity).videoController);
        assertEquals(activity.getString(com.ss.android.im.R.string.network_unavailable),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheLastScreenGoesBackToTheApp() {
        ZZVideoPreviewActivity activity =
                Robolectric.buildActivity(ZZVideoPreviewActivity.class, intentFor("v123")).setup().get();
        activity.finish();
        // The shadow records started intents instead of running them, so finish() alone is enough
        // to see what comes next.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getBooleanExtra defaults to false here, so a missing quick_launch extra fails the check.
        assertTrue(next.getBooleanExtra("quick_launch", false));
    }
}
