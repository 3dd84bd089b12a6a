package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;
import android.content.Intent;

import com.ss.android.account.AccountManager2;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
}
