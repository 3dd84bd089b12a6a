/*
 * Drives the video-choosing screens under Robolectric. Each test builds one activity from an
 * intent that carries either a sample VideoAttachment or the chooser's extras, takes it through
 * its lifecycle, and idles the main looper so queued work runs. It then checks which fragment or
 * view the screen shows. clip() and intentWithClip() supply the shared input. The listing test
 * fills PhoneMedia with two temp files and follows a tap and the next button to the cut screen's
 * intent. The processing test uses create() alone, because that screen closes itself during it.
 */
package com.bytedance.ugc.medialib.tt;

import android.Manifest;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.mediachooser.MediaChooserActivityTest;
import com.ss.android.mediachooser.PhoneMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a video and picking its cover. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickScreensTest {

    /**
     * A new attachment is built on each call, so a test that changes its fields does not affect
     * another test.
     */
    private static VideoAttachment clip() {
        VideoAttachment attachment = new VideoAttachment();
        attachment.setVideoPath("/sdcard/DCIM/clip.mp4");
        attachment.setWidth(720);
        attachment.setHeight(1280);
        attachment.setDuration(10000);
        return attachment;
    }

    /**
     * The cast picks the Parcelable overload of putExtra. Each screen opened with this helper
     * reads the clip under the "video_attachment" key.
     */
    private static Intent intentWithClip(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("video_attachment", (Parcelable) clip());
    }

    @Test
    public void theChooserShowsThePhonesVideos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChooserActivity.class)
                .putExtra("media_chooser_config", MediaChooserConfig.Builder.newBuilder().setMaxImageSelectCount(1).build())
                .putExtra("event_name", "video_publish");
        VideoChooserActivity activity = Robolectric.buildActivity(VideoChooserActivity.class, intent).setup().get();
        // Runs whatever is queued on the main looper, such as a pending fragment transaction,
        // before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof VideoPreviewFragment);
        assertNotNull(shown.getView());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theChooserListsThePhonesVideosAndATapGoesOnToCutIt() throws Exception {
        // PhoneMedia is installed and the read permission is granted before the activity is built,
        // so the chooser's first listing finds both videos.
        PhoneMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] paths = new String[2];
        // Writes two 1000-byte temp files and registers them with PhoneMedia under ids 1 and 2.
        // The fifth argument grows with i, so the first file gets 1000 and the second gets 2000.
        for (int i = 0; i < 2; i++) {
            File file = File.createTempFile("clip", ".mp4");
            Files.write(file.toPath(), new byte[1000]);
            paths[i] = file.getPath();
            PhoneMedia.addVideo(i + 1, paths[i], 11, "Camera", 1000 * (i + 1), 5000);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChooserActivity.class)
                .putExtra("gd_ext_json", "{\"with_cut_video\":true}");
        // visible() attaches the window so the grid lays out under the 360x640 dp qualifiers;
        // without it the child width asserted below would stay 0.
        VideoChooserActivity activity = Robolectric.buildActivity(VideoChooserActivity.class, intent).setup().visible().get();
        GridView grid = activity.findViewById(R.id.media_grid);
        // Waits until the grid holds exactly two item views, one for each added video.
        MediaChooserActivityTest.waitFor(() -> grid.getChildCount() == 2);
        assertTrue(grid.getChildAt(1).getWidth() > 0);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // taps closer together count as one
        // Position 1 holds the first video added, paths[0], as the assertion on the cut intent
        // shows. The video registered with 2000 sits at position 0.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.next_btn).performClick();
        // getNextStartedActivity returns the intent the chooser started and removes it, without
        // launching the cut screen.
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutVideoActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(paths[0], cut.getStringExtra("video_path"));
    }

    @Test
    public void theCoverPickerShowsTheVideoToPickFrom() {
        VideoCoverPickActivity activity = Robolectric.buildActivity(VideoCoverPickActivity.class,
                intentWithClip(VideoCoverPickActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof CoverChooserFragment);
        assertNotNull(shown.getView().findViewById(R.id.video_view));
    }

    @Test
    public void chooseCoverOpensOnTheVideo() {
        ChooseCoverActivity activity = Robolectric.buildActivity(ChooseCoverActivity.class,
                intentWithClip(ChooseCoverActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.thumbnail_container));
    }

    @Test
    public void processingAVideoTheMediaLibraryCannotOpenCloses() {
        VideoAttachment attachment = clip();
        attachment.setSeparateVideoPath("/sdcard/v.mp4");
        attachment.setSeparateAudioPath("/sdcard/a.wav");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoProcessActivity.class)
                .putExtra("video_attachment", (Parcelable) attachment);
        // Only create() runs. The activity must already be finishing after onCreate for this
        // attachment, whose separate video and audio paths name no file the test wrote.
        VideoProcessActivity activity = Robolectric.buildActivity(VideoProcessActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenVideoOpensInThePreview() {
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class,
                intentWithClip(VideoPreviewActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // This screen hosts its fragment in preview_content rather than fragment_container.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.preview_content);
        assertTrue(shown instanceof VideoPreviewFragment2);
        assertNotNull(shown.getView().findViewById(R.id.video_view));
    }
}
