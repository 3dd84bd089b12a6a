/*
 * Opens CutVideoActivity on a video path the media library can't open. It checks that the activity
 * shows the load-failure toast and finishes. Only create runs, followed by idling the main looper,
 * so the failure must come from creation or from work that creation posts.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cutting a chosen video: the native media library opens it first. */
@RunWith(RobolectricTestRunner.class)
public class CutVideoActivityTest {

    @Test
    public void aVideoTheMediaLibraryCannotOpenIsReportedAndTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutVideoActivity.class)
                .putExtra("video_path", "/sdcard/DCIM/clip.mp4");
        // Runs only create(), not the full lifecycle.
        CutVideoActivity activity = Robolectric.buildActivity(CutVideoActivity.class, intent).create().get();
        // Runs whatever the create step posted to the main looper before the checks read the
        // result.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        // Compared with the string resource rather than fixed text.
        assertEquals(activity.getString(R.string.video_load_failed), ShadowToast.getTextOfLatestToast());
    }
}
