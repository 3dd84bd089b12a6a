/*
 * Tests the chooser in single-video mode. setUp stocks PhoneMedia with two clips in bucket 21,
 * each backed by a real 64-byte file: one with duration 8000 and one with duration 500.
 * openVideoChooser starts the chooser through the launcher and waits until its grid shows two
 * cells. Tapping cell 1 must start VideoPreviewActivity for a result, carrying a VideoAttachment
 * with the clip's path. The preview's done button returns RESULT_OK, and handing that result back
 * to the chooser yields the path in "extra_images". A clip whose file was deleted must not open.
 */
package com.ss.android.mediachooser.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.mediachooser.MediaChooserActivity;
import com.ss.android.mediachooser.MediaChooserActivityTest;
import com.ss.android.mediachooser.PhoneMedia;
import com.ss.android.mediachooser.model.VideoAttachment;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chooser in video mode: a tapped video opens its preview, and "done" there picks it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
    private Activity host;
    /**
     * Absolute path of the 8000-duration clip. The tests compare it with the preview's attachment
     * and with the chooser's result.
     */
    private String clip;

    @Before
    public void setUp() throws IOException {
        PhoneMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The file has to exist on disk; the last test shows that the chooser refuses a video
        // whose file is gone.
        clip = videoFile("clip.mp4");
        PhoneMedia.addVideo(5, clip, 21, "Movies", 5000, 8000);
        // Shorter than a second: the video chooser leaves it out.
        PhoneMedia.addVideo(6, videoFile("blink.mp4"), 21, "Movies", 6000, 500);
    }

    /**
     * Writes 64 zero bytes into the app cache directory and returns the absolute path that the
     * PhoneMedia rows store.
     */
    private static String videoFile(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        return file.getAbsolutePath();
    }

    /** Opens the chooser for one video as the mini apps' video picker does. */
    private MediaChooserActivity openVideoChooser() {
        // The builder asks for media type 2, single select, at most one pick and no camera cell.
        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class).navigateToMediaChooser(host, 0, "album_video",
                null, 2, MediaChooserConfig.Builder.newBuilder().setMediaType(2).setMultiSelect(false)
                        .setMaxSelectCount(1).setShowCamera(false).build(), 3, null);
        MediaChooserActivity chooser = Robolectric.buildActivity(MediaChooserActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        final GridView grid = chooser.findViewById(R.id.grid);
        // Waiting covers the media load; the sub-second clip is not among the two cells.
        MediaChooserActivityTest.waitFor(() -> grid.getAdapter().getCount() == 2);
        return chooser;
    }

    @Test
    public void tappedVideoOpensItsPreviewAndDonePicksIt() {
        MediaChooserActivity chooser = openVideoChooser();
        GridView grid = chooser.findViewById(R.id.grid);
        // Cell 1 is the 8000-duration clip, so the preview's attachment has to carry clip.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        ShadowActivity.IntentForResult started = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(VideoPreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(clip, ((VideoAttachment) started.intent.getParcelableExtra("video_attachment")).getVideoPath());

        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, started.intent)
                .setup().get();
        preview.findViewById(R.id.doneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());

        // The chooser gets an empty result intent yet must answer with clip, so it builds the
        // result list from its own state.
        shadowOf(chooser).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(Arrays.asList(clip), shadowOf(chooser).getResultIntent().getStringArrayListExtra("extra_images"));
    }

    @Test
    public void aVideoWhoseFileIsGoneIsNotOpened() {
        MediaChooserActivity chooser = openVideoChooser();
        // The file is deleted after the grid has loaded, so the cell is still there, but tapping
        // it must start nothing.
        new File(clip).delete();
        GridView grid = chooser.findViewById(R.id.grid);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }
}
