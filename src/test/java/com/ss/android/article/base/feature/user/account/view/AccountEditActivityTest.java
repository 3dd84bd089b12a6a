/*
 * Tests the account edit screen with a signed-in user. setUp signs the user in on the test server,
 * gives AccountManager2 a login result for the same uid, builds the activity, finds its fragment
 * by tag and settles pending requests. pickCroppedAvatar writes a small file where the crop step
 * leaves its picture, reports that step's result and waits until submit is enabled. confirmSubmit
 * taps submit and accepts the alert. The tests then check the upload and update requests, and
 * where the new avatar URL lands or that a failing server leaves it unchanged.
 */
package com.ss.android.article.base.feature.user.account.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.account.utils.StorageUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.mine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the account: a new avatar is uploaded, then submitted with the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditActivityTest {

    /**
     * The server-side record of the signed-in user; tests read its stored avatar to see what the
     * update request changed.
     */
    private State.User user;
    private AccountEditActivity activity;
    private AccountEditFragment fragment;

    @Before
    public void setUp() {
        Net.start();
        user = Net.signIn("13800000003", "小刚");
        // The account manager is initialised, then given a login result carrying the server user's
        // uid, so the screen and the server agree on who is signed in.
        AccountManager2.getInstance().initSettings(RuntimeEnvironment.getApplication());
        LoginResponse.UserData data = new LoginResponse.UserData();
        data.userId = user.uid;
        data.name = "小刚";
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, data));
        activity = Robolectric.buildActivity(AccountEditActivity.class).setup().get();
        fragment = (AccountEditFragment) activity.getSupportFragmentManager().findFragmentByTag("account_edit_fragment");
        // Settling lets the requests made on opening, such as the audit info one the first test
        // checks, finish before any test acts.
        Net.settle();
    }

    /** The cropped picture the crop page leaves behind, then that page's OK. */
    private void pickCroppedAvatar() throws IOException {
        // The file is written where the crop step leaves its picture, so the fragment finds it
        // when the crop result arrives.
        File cropped = new File(StorageUtils.getCacheDir(activity, "head"), "avatar02.data");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // Eight bytes beginning with the PNG signature; the file only has to exist and have
            // content to upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        fragment.onActivityResult(10002, Activity.RESULT_OK, null);
        View submit = activity.findViewById(R.id.submit_btn);
        long end = System.currentTimeMillis() + 10_000;
        // Submit becomes enabled only after the upload, so the main looper is idled until then,
        // for at most 10 seconds.
        while (!submit.isEnabled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void confirmSubmit() {
        activity.findViewById(R.id.submit_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the update request and its response handling finish before the test reads
        // any results.
        Net.settle();
    }

    @Test
    public void newAvatarIsUploadedAndSubmitted() throws IOException {
        assertNotNull(Net.last("/passport/user/audit_info/"));
        pickCroppedAvatar();
        assertTrue(activity.findViewById(R.id.submit_btn).isEnabled());
        assertNotNull(Net.last("/2/user/upload_image/"));

        confirmSubmit();

        // The URL returned by the upload is what the update sends. It must reach the server
        // record, AccountManager2 and UserInfoManager alike.
        String avatar = Net.last("/passport/user/update/").param("avatar_url");
        assertTrue(avatar.startsWith("image/"));
        assertEquals(avatar, user.str("avatar"));
        assertEquals(avatar, AccountManager2.getInstance().getAvatarUrl());
        assertEquals(avatar, UserInfoManager.getInstance().getCurrentUser().getAvatar_url());
    }

    @Test
    public void failedSubmitKeepsTheOldAvatar() throws IOException {
        // Every update call fails with HTTP 500 for this test only.
        ApiServer.get().route("/passport/user/update/", r -> {
            throw new ApiServer.HttpError(500, "broken");
        });
        String before = AccountManager2.getInstance().getAvatarUrl();
        pickCroppedAvatar();

        confirmSubmit();

        assertNotNull(Net.last("/passport/user/update/"));
        // After the failed update, the server record keeps its empty avatar and the account
        // manager keeps the URL it had before.
        assertEquals("", user.str("avatar"));
        assertEquals(before, AccountManager2.getInstance().getAvatarUrl());
    }

    @Test
    public void genderPickTheServerFailsEndsItsSpinner() {
        ApiServer.get().route("/passport/user/update_extra/", r -> {
            throw new ApiServer.HttpError(500, "broken");
        });
        activity.findViewById(R.id.gender_layout).performClick();
        ListView genders = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // This picks position 1 in the gender dialog's list. Its update_extra request fails, and
        // the progress view must be hidden again afterwards.
        genders.performItemClick(null, 1, 1L);
        Net.settle();

        assertNotNull(Net.last("/passport/user/update_extra/"));
        assertEquals(View.GONE, activity.findViewById(R.id.gender_progress).getVisibility());
    }
}
