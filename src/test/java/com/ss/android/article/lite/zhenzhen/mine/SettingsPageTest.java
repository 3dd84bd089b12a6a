/*
 * Tests the settings page: its impression entry, the confirmed logout, and the update check. Each
 * test signs in and builds `ZZSettingActivty`. Logout signs out only through the dialog's positive
 * button. The update test raises the server's latest version before the page opens, so the check
 * must report a newer version.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ss.android.account.AccountManager2;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's settings page: its entries and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    @Before
    public void setUp() {
        MineTestSupport.signedIn("13800000071", "小明");
    }

    @Test
    public void impressionEntryOpensTheImpressionWriter() {
        ZZSettingActivty activity = Robolectric.buildActivity(ZZSettingActivty.class).setup().get();
        // The `tv_ugc_tag` entry starts the impression writer.
        activity.findViewById(R.id.tv_ugc_tag).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContributeImpressionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void confirmedLogoutSignsOut() {
        ZZSettingActivty activity = Robolectric.buildActivity(ZZSettingActivty.class).setup().get();
        activity.findViewById(R.id.tv_logout).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.settle();
        assertFalse(AccountManager2.getInstance().isLogin());
        assertNotNull(Net.last("/passport/user/logout/"));
    }

    @Test
    public void updateEntryOffersTheServersNewerVersion() throws Exception {
        // `Integer.MAX_VALUE` is higher than any app version code, so the server's version always
        // counts as newer.
        ApiServer.get().state.latestVersionCode = Integer.MAX_VALUE;
        ApiServer.get().state.latestVersionName = "9.9.0";
        ZZSettingActivty activity = Robolectric.buildActivity(ZZSettingActivty.class).setup().get();
        activity.findViewById(R.id.tv_update).performClick();
        // The check result arrives as the toast "发现新版本 9.9.0", which the test polls for; the
        // update tag is then visible.
        Net.waitFor(() -> "发现新版本 9.9.0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_update_tag).getVisibility());
    }
}
