/*
 * Tests video editing and publishing end to end against a local API server. setUp starts the
 * server through Net, signs in, passes a login result to the account manager and puts the phone on
 * Wi-Fi. tearDown clears the media maker's entry from ServiceRouter's static map. Tests build
 * VideoEditActivity with a chosen clip written to temp files, act on its views, then poll with
 * Net.waitFor until the screen finishes or a request appears, and read recorded requests with
 * Net.last. The long test walks every screen from the main activity to the feed: it opens each
 * started intent with next(), hands results back by hand through receiveResult, and seeds media
 * metadata with seed() for each video path the screens read.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabWidget;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.facebook.drawee.view.DraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.article.common.module.IMediaMakerDepend;
import com.ss.android.article.common.view.SSTabHost;
import com.ss.android.article.lite.zhenzhen.SquareFragment;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.impression.VideoAdapterDelegate;
import com.ss.android.mediachooser.PhoneMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publish fragment hands the checked video and its title to the media maker's upload task. */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishFragmentTest {

    @Before
    public void setUp() {
        // The server is started before any screen is built, so every request made in a test can be
        // read back with Net.last.
        Net.start();
        Net.signIn("13800000000", "小明");
        LoginResponse.UserData user = new LoginResponse.UserData();
        user.userId = 42;
        user.sessionKey = "session-42";
        user.name = "小明";
        // The built user is carried as the Message's obj, which is the form onLoginResult receives
        // it in here.
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, user));
        // The phone is on Wi-Fi, so the upload task does not wait for it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments describe a network that is connected, of type Wi-Fi, with subtype 0, and
        // available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // ReflectionHelpers reads the private static services map, which outlives a single test.
        // Removing the media maker's entry means the next test does not find an entry left over
        // from this one.
        Map<?, ?> services = ReflectionHelpers.getStaticField(ServiceRouter.class, "services");
        synchronized (ServiceRouter.class) {
            services.remove(IMediaMakerDepend.class);
        }
    }

    /**
     * Writes size zero bytes to a fresh temp file. The size is what later appears in the upload
     * requests, as with the 600000 asserted as file_size.
     */
    private static File fileOf(String suffix, int size) throws Exception {
        File file = File.createTempFile("clip", suffix);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** A video chosen from the phone, with its cover already taken. */
    private static VideoAttachment chosenClip() throws Exception {
        VideoAttachment attachment = new VideoAttachment();
        // 600_000 bytes makes the video go up in more than one chunk: the last chunk asserted
        // below starts at byte 512000.
        attachment.setVideoPath(fileOf(".mp4", 600_000).getPath());
        attachment.setCoverPath(fileOf(".png", 100).getPath());
        attachment.setWidth(720);
        attachment.setHeight(1280);
        attachment.setDuration(10000);
        attachment.setCreateType("localfile");
        return attachment;
    }

    /**
     * setup() takes the edit screen through create, start, postCreate, resume and visible, with
     * the attachment under "video_attachment".
     */
    private static VideoEditActivity open(VideoAttachment attachment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("video_attachment", (Parcelable) attachment);
        return Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    }

    @Test
    public void aCheckedTitleIsPublishedWithTheVideoAndTheScreenCloses() throws Exception {
        VideoAttachment attachment = chosenClip();
        VideoEditActivity activity = open(attachment);

        ((EditText) activity.findViewById(R.id.title_edit)).setText("Our campus at night");
        activity.findViewById(R.id.publish_btn).performClick();
        // The cover task runs on the app's pool and answers through the fragment's handler.
        Net.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(activity).getResultCode());
        // The media maker uploads the cover and the video on its own threads, then commits the post.
        Net.waitFor(() -> Net.last("/ugc/publish/video/v2/commit/") != null);

        ApiServer.Req commit = Net.last("/ugc/publish/video/v2/commit/");
        assertNotNull(commit);
        assertEquals("Our campus at night", commit.param("title"));
        // The reported file_size is the byte count chosenClip wrote, 600000.
        assertEquals("600000", Net.last("/ttdiscuss/v2/ugc_video/upload_video_url/").param("file_size"));
        // Worked range: the final chunk covers bytes 512000 through 599999, the last byte of the
        // 600000-byte file, so it carries 88000 bytes.
        assertEquals("bytes 512000-599999/600000",
                Net.last("/ttdiscuss/v2/ugc_video/upload_chunk/").headers.get("content-range"));
        assertNotNull(Net.last("/ttdiscuss/v1/upload/image/"));
        // The commit must name the cover through a non-empty thumb_uri.
        assertFalse(commit.param("thumb_uri", "").isEmpty());
    }

    @Test
    public void backOnAChosenVideoAsksFirstThenDropsItsCover() throws Exception {
        VideoAttachment attachment = chosenClip();
        VideoEditActivity activity = open(attachment);

        // Back does not close the screen at once. It shows an alert dialog, and the screen stays
        // open until the positive button is pressed.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work posted by the click runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // Confirming deletes the cover file that chosenClip wrote, and no commit request is ever
        // sent.
        assertFalse(new File(attachment.getCoverPath()).exists());
        assertNull(Net.last("/ugc/publish/video/v2/commit/"));
    }

    @Test
    public void aVideoFromThePhoneGoesFromTheMainScreenToTheFeed() throws Exception {
        // The phone: a camera, the permissions granted, and two videos, the newer one too short.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        PhoneMedia.install();
        // The first video is 1000 bytes with 2000 as its last argument. The second, the one that
        // gets published, is 600000 bytes with 10000 as its last argument, which matches the 10000
        // ms duration given to seed().
        PhoneMedia.addVideo(1, fileOf(".mp4", 1000).getPath(), 11, "Camera", 2000, 2000);
        String clip = fileOf(".mp4", 600_000).getPath();
        PhoneMedia.addVideo(2, clip, 11, "Camera", 1000, 10000);
        // The media reader shadow answers by path, so the clip is seeded under exactly the path
        // added to PhoneMedia.
        seed(clip);

        ZhenzhenMainActivity2 main = Robolectric.buildActivity(ZhenzhenMainActivity2.class).setup().get();
        Net.settle();
        ((TabWidget) main.findViewById(android.R.id.tabs)).findViewWithTag("tab_new_post").performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ss.android.quanquan.R.id.b2z).performClick();
        // next() checks that the started intent names VideoCaptureActivity, then builds that
        // screen from the intent.
        VideoCaptureActivity capture = next(main, VideoCaptureActivity.class);
        capture.findViewById(R.id.next_button).performClick();
        VideoChooserActivity chooser = next(capture, VideoChooserActivity.class);
        GridView grid = chooser.findViewById(R.id.media_grid);
        Net.waitFor(() -> grid.getChildCount() == 2);
        // taps a second apart, as a person's are
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Position 0 is the first video registered, the one the comment above calls too short.
        // Tapping it must raise the invalid-video toast.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(chooser.getString(com.ss.android.quanquan.R.string.chooser_video_invalid),
                ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Position 1 is the 600000-byte clip. After the idle below, the next button leads to the
        // cut screen.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.next_btn).performClick();
        // The intent is peeked, not taken, so next() below can still take it. The same intent is
        // then passed back to the chooser together with the cut result.
        Intent toCut = shadowOf(chooser).peekNextStartedActivity();
        CutVideoActivity cut = next(chooser, CutVideoActivity.class);
        cut.findViewById(R.id.next_button).performClick();
        Net.waitFor(cut::isFinishing);
        // Results do not travel between activities built separately like these, so the cut
        // screen's result is handed to the chooser by hand. The chooser then starts the editor
        // that next() opens below.
        shadowOf(chooser).receiveResult(toCut, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
        seed(shadowOf(cut).getResultIntent().getStringExtra("video_path")); // the cut video, as the phone reads it

        VideoEditActivity edit = next(chooser, VideoEditActivity.class);
        // The editor shows a first cover taken from the video; the user picks one in the cover chooser.
        DraweeView<?> firstCover = edit.findViewById(R.id.cover_image);
        // Polls until the cover image gets a controller, meaning a first cover has been set on it.
        Net.waitFor(() -> firstCover.getController() != null);
        assertNotNull(firstCover.getController());
        edit.findViewById(R.id.edit_cover_text).performClick();
        // Same peek-then-take as with the cut screen, so the intent is kept for receiveResult.
        Intent toCover = shadowOf(edit).peekNextStartedActivity();
        ChooseCoverActivity cover = next(edit, ChooseCoverActivity.class);
        // the window makes the preview's surface
        SurfaceView surface = cover.findViewById(R.id.surface_view);
        // Robolectric never creates a real surface, so each callback the screen registered on the
        // fake holder is called with surfaceCreated and the view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        cover.findViewById(R.id.confirm_button).performClick();
        Net.waitFor(cover::isFinishing);
        // The chosen cover returns to the editor the same way the cut result returned to the
        // chooser.
        shadowOf(edit).receiveResult(toCover, Activity.RESULT_OK, shadowOf(cover).getResultIntent());
        ((EditText) edit.findViewById(R.id.title_edit)).setText("Our campus at night");
        edit.findViewById(R.id.publish_btn).performClick();
        Net.waitFor(() -> Net.last("/ugc/publish/video/v2/commit/") != null);
        // Both the cover image and at least one video chunk must have reached the server by the
        // time the commit is seen.
        assertNotNull(Net.last("/ttdiscuss/v1/upload/image/"));
        assertNotNull(Net.last("/ttdiscuss/v2/ugc_video/upload_chunk/"));
        ApiServer.Req commit = Net.last("/ugc/publish/video/v2/commit/");
        assertEquals("Our campus at night", commit.param("title"));

        // Back on the main screen, a pull on the feed shows the video post; its play button plays it.
        Fragment feed = ((SquareFragment) ((SSTabHost) main.findViewById(android.R.id.tabhost))
                .getFragment(ZhenzhenMainActivity2.dongtaiTabIndex)).getImpressionFragment();
        ((SmartRefreshLayout) feed.getView().findViewById(com.ss.android.quanquan.R.id.qc)).autoRefresh();
        // Lets the refresh started above finish its requests before the list is read.
        Net.settle();
        RecyclerView list = feed.getView().findViewById(com.ss.android.quanquan.R.id.lf);
        // The first card must be the video post just published, held by VideoAdapterDelegate's
        // view holder.
        RecyclerView.ViewHolder card = list.getChildViewHolder(list.getChildAt(0));
        assertTrue(card instanceof VideoAdapterDelegate.ViewHolder);
        card.itemView.findViewById(com.ss.android.quanquan.R.id.aeh).performClick();
        // Clicking the card's view hands a video id to the main screen's video controller; it must
        // equal the video_id the commit sent.
        assertEquals(commit.param("video_id"), main.getVideoController().getVideoId());
    }

    /** What the phone's media reader finds in a 10 s video: its size and a frame every 2.5 s. */
    private static void seed(String path) {
        // The metadata gives a 10000 ms duration and a 72x128 size, and the frames are created at
        // that same size.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "72");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "128");
        // Worked steps: us takes 0, 2.5M, 5M, 7.5M and 10M, so five frames are added. The bound is
        // inclusive, so the last frame sits exactly at the end of the duration.
        for (long us = 0; us <= 10_000_000; us += 2_500_000) {
            ShadowMediaMetadataRetriever.addFrame(path, us, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        }
    }

    /** The screen the activity started last, opened as the phone would. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent, so each started screen is opened once. The
        // assertion fails if the flow started a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
