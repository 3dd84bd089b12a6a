/*
 * Tests that the cut screen's next button shows a LoadingDialog with the cutting message. Once the
 * cut completes, the dialog must be gone and the screen finished with a video path. The media
 * reader shadow is given a 12000 ms, 720x1280 description for the path before the screen is built.
 * The cut reports on the main looper from another thread, so the test polls: it idles the looper
 * and sleeps in a loop bounded at ten seconds.
 */
package com.bytedance.ugc.medialib.tt.cut;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.ugc.medialib.tt.CutVideoActivity;
import com.bytedance.ugc.medialib.tt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cutting a video shows the loading dialog while the cut runs and closes it with the result. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void theLoadingDialogShowsWhileCuttingAndClosesWithTheResult() throws Exception {
        String path = "/sdcard/DCIM/clip.mp4";
        // The metadata is keyed by this path, the same one passed as "video_path".
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutVideoActivity.class).putExtra("video_path", path);
        CutVideoActivity activity = Robolectric.buildActivity(CutVideoActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.next_button).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Right after the click, the latest dialog shown must be the LoadingDialog and must be
        // open.
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.cutting_video),
                ((TextView) dialog.findViewById(R.id.progress_message)).getText().toString());

        // The cut runs on its own thread and reports through the screen's handler.
        long end = System.currentTimeMillis() + 10_000;
        // Each pass delivers any message the cut thread posted, then sleeps 5 ms. The loop stops
        // when the screen finishes or after 10 s, and the asserts below show which of the two
        // happened.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // -1 is RESULT_OK, and the result intent must carry the cut video's path.
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("video_path"));
    }
}
