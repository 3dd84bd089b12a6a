/*
 * Runs TTSendPostActivity's send path against the test server. openWithPicture writes a real 40 by
 * 30 PNG to the cache dir and opens the compose screen with choose_img, so the screen starts the
 * picture chooser. It then feeds the picked path back as the chooser's result. send types text and
 * presses the title bar's right button, and SendQueue then reports a result code for the send. The
 * tests cover a normal upload and post, a failing upload route, and the confirm dialog shown on
 * back press.
 */
package com.ss.android.publish.send;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.publish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.ApiServer;
import server.Net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The compose fragment: pictures picked in the chooser are uploaded, then posted with the text. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostFragmentTest {

    private SendQueue queue;

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000004", "Di");
        // Watching starts after sign-in and before any send. The tests read codes from index 0.
        queue = SendQueue.watch();
    }

    /** Opens the compose screen as the picture entry does (choose_img) and returns a picked picture. */
    private static TTSendPostActivity openWithPicture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real encoded image, so the upload carries non-empty bytes. The quality value 100
            // has no effect on lossless PNG output.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With choose_img set, the screen starts the picture chooser for a result during setup,
        // and getNextStartedActivityForResult then picks that up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTSendPostActivity.class).putExtra("choose_img", true);
        TTSendPostActivity activity = Robolectric.buildActivity(TTSendPostActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // Answers the chooser's request with RESULT_OK and a list of one path under extra_images.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_images", picked));
        return activity;
    }

    private static void send(TTSendPostActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText(text);
        ((SSTitleBar) activity.findViewById(R.id.publish_title_bar)).rightButton.performClick();
    }

    @Test
    public void pictureIsUploadedThenPosted() throws Exception {
        send(openWithPicture(), "sunset");
        // Waits for the single send to finish before the requests are read.
        queue.await(1);

        assertEquals(0, (int) queue.codes.get(0));
        ApiServer.Req upload = Net.last("/ttdiscuss/v1/upload/image/");
        assertNotNull(upload);
        // The image part must hold bytes, which shows the PNG written in openWithPicture was read
        // and sent.
        assertTrue(upload.files.get("image").length > 0);
        ApiServer.Req post = Net.last("/zhenzhen/publish/post/v4/");
        assertEquals("sunset", post.param("content"));
        // image_uris is a comma-separated list, so one picture gives one entry.
        assertEquals(1, post.param("image_uris").split(",").length);
    }

    @Test
    public void failedUploadPostsNothing() throws Exception {
        // Every upload now gets a failure reply with code 1 and message busy, so the post step
        // should never be reached.
        ApiServer.get().route("/ttdiscuss/v1/upload/image/", r -> ApiServer.fail(1, "busy"));
        send(openWithPicture(), "lost picture");
        queue.await(1);

        // The send is expected to end with code 18 rather than 0.
        assertEquals(18, (int) queue.codes.get(0));
        assertNull(Net.last("/zhenzhen/publish/post/v4/"));
        // The failed post is expected to stay in the drafts, flagged isFailed, rather than be
        // dropped.
        assertTrue(PostDraftManager.getInstance().getDrafts().get(0).mPost.isFailed);
    }

    @Test
    public void leavingATypedPostAsksFirst() {
        TTSendPostActivity activity = Robolectric.buildActivity(TTSendPostActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText("half written");

        // Because text was typed, back press should show a confirm dialog instead of finishing at
        // once.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(!activity.isFinishing() && dialog.isShowing());
        // Confirming should leave without sending. The looper is idled so any work the click
        // posted runs before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertNull(Net.last("/zhenzhen/publish/post/v4/"));
    }
}
