/*
 * Opens VideoEditActivity on a fixed video attachment as a logged-in user and checks what pressing
 * publish does with the title. setUp starts the network and signs in on the ApiServer side. It
 * also feeds a login result to AccountManager2, so the app holds a session too. publish sets the
 * title, clicks the button and settles the network. Tests then read the recorded check_title
 * request, the latest dialog, and whether the activity finished.
 */
package com.bytedance.ugc.medialib.tt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.widget.EditText;

import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The publish step of a chosen or shot video: its title is checked by the server first. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000000", "小明");
        // The user data that AccountManager2 takes in from the login message below.
        LoginResponse.UserData user = new LoginResponse.UserData();
        user.userId = 42;
        user.sessionKey = "session-42";
        user.name = "小明";
        user.mobile = "13800000000";
        // The user travels as the message's obj, with what set to 1001.
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, user));
    }

    private static VideoEditActivity open() {
        // A 720 by 1280 clip lasting 10000 ms at a fixed path.
        VideoAttachment attachment = new VideoAttachment();
        attachment.setVideoPath("/sdcard/DCIM/clip.mp4");
        attachment.setWidth(720);
        attachment.setHeight(1280);
        attachment.setDuration(10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("video_attachment", (android.os.Parcelable) attachment);
        // setup() takes the activity through create, start and resume, so its views exist when
        // found by id.
        return Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    }

    private static void publish(VideoEditActivity activity, String title) {
        ((EditText) activity.findViewById(R.id.title_edit)).setText(title);
        activity.findViewById(R.id.publish_btn).performClick();
        // Waits out any request the click started, so tests can read the result right after.
        Net.settle();
    }

    @Test
    public void publishingSendsTheTitleToItsCheck() {
        VideoEditActivity activity = open();
        publish(activity, "Our campus at night");

        ApiServer.Req check = Net.last("/ugc/publish/video/v1/check_title/");
        assertNotNull(check);
        // The title goes out unchanged as the check's title parameter.
        assertEquals("Our campus at night", check.param("title"));
    }

    @Test
    public void aTitleOverTheLimitIsNotSent() {
        VideoEditActivity activity = open();
        StringBuilder title = new StringBuilder();
        // 501 characters is enough for the title to be refused before any check request goes out.
        for (int i = 0; i < 501; i++) {
            title.append('a');
        }
        publish(activity, title.toString());

        // No check request was recorded at all, and the screen stays open for editing.
        assertNull(Net.last("/ugc/publish/video/v1/check_title/"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOverstatedTitleIsConfirmedBeforePublishing() {
        VideoEditActivity activity = open();
        // The title is written as escape sequences, and the expected dialog text below is compared
        // in escape form too.
        publish(activity, "\u9707\u60ca\uff01\uff01\uff01 campus");

        // The confirmation arrives as an AlertDialog, and the activity has not finished.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("\u6807\u9898\u6709\u5938\u5f20\u6210\u5206\uff0c\u786e\u5b9a\u53d1\u5e03\u5417\uff1f",
                shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedCheckClosesTheProgressAndPublishesNothing() {
        // Every check request fails with status 500.
        ApiServer.get().route("/ugc/publish/video/v1/check_title/", r -> {
            throw new ApiServer.HttpError(500, "down");
        });
        VideoEditActivity activity = open();
        publish(activity, "Our campus at night");

        // getLatestDialog has to return a dialog, so publishing shows one before the check. Once
        // the check fails, that dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
