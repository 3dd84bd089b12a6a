package com.bytedance.ugc.medialib.tt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.widget.EditText;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.article.common.module.IMediaMakerDepend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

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
        Net.start();
        Net.signIn("13800000000", "小明");
        LoginResponse.UserData user = new LoginResponse.UserData();
        user.userId = 42;
        user.sessionKey = "session-42";
        user.name = "小明";
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, user));
        // The phone is on Wi-Fi, so the upload task does not wait for it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        Map<?, ?> services = ReflectionHelpers.getStaticField(ServiceRouter.class, "services");
        synchronized (ServiceRouter.class) {
            services.remove(IMediaMakerDepend.class);
        }
    }

    private static File fileOf(String suffix, int size) throws Exception {
        File file = File.createTempFile("clip", suffix);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** A video chosen from the phone, with its cover already taken. */
    private static VideoAttachment chosenClip() throws Exception {
        VideoAttachment attachment = new VideoAttachment();
        attachment.setVideoPath(fileOf(".mp4", 600_000).getPath());
        attachment.setCoverPath(fileOf(".png", 100).getPath());
        attachment.setWidth(720);
        attachment.setHeight(1280);
        attachment.setDuration(10000);
        attachment.setCreateType("localfile");
        return attachment;
    }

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
        assertEquals(-1, shadowOf(activity).getResultCode());
        // The media maker uploads the cover and the video on its own threads, then commits the post.
        Net.waitFor(() -> Net.last("/ugc/publish/video/v2/commit/") != null);

        ApiServer.Req commit = Net.last("/ugc/publish/video/v2/commit/");
        assertNotNull(commit);
        assertEquals("Our campus at night", commit.param("title"));
        assertEquals("600000", Net.last("/ttdiscuss/v2/ugc_video/upload_video_url/").param("file_size"));
        assertEquals("bytes 512000-599999/600000",
                Net.last("/ttdiscuss/v2/ugc_video/upload_chunk/").headers.get("content-range"));
        assertNotNull(Net.last("/ttdiscuss/v1/upload/image/"));
        assertFalse(commit.param("thumb_uri", "").isEmpty());
    }

    @Test
    public void backOnAChosenVideoAsksFirstThenDropsItsCover() throws Exception {
        VideoAttachment attachment = chosenClip();
        VideoEditActivity activity = open(attachment);

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(new File(attachment.getCoverPath()).exists());
        assertNull(Net.last("/ugc/publish/video/v2/commit/"));
    }
}
