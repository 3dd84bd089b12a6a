package com.bytedance.ugc.medialib.tt;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choosing a video and picking its cover. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickScreensTest {

    private static VideoAttachment clip() {
        VideoAttachment attachment = new VideoAttachment();
        attachment.setVideoPath("/sdcard/DCIM/clip.mp4");
        attachment.setWidth(720);
        attachment.setHeight(1280);
        attachment.setDuration(10000);
        return attachment;
    }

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
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof VideoPreviewFragment);
        assertNotNull(shown.getView());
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
        VideoProcessActivity activity = Robolectric.buildActivity(VideoProcessActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenVideoOpensInThePreview() {
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class,
                intentWithClip(VideoPreviewActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.preview_content);
        assertTrue(shown instanceof VideoPreviewFragment2);
        assertNotNull(shown.getView().findViewById(R.id.video_view));
    }
}
