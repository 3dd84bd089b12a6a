/*
 * Tests settings screens for a signed-in user against the fake server. MineActivity must hold
 * exactly one visible MineFragment, even after it is recreated. BaseSettingActivity stores the
 * picked font size and asks the server about the latest version. The switches on DevelopActivity
 * write their settings into AppContext. Each test builds a fresh activity, but AppContext and the
 * server's state fields carry values between the steps of a test.
 */
package com.ss.android.mine;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.ui.view.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The framework's settings: the mine screen, the settings list and the developer switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000061", "小明");
    }

    @Test
    public void mineScreenShowsTheMinePage() {
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The page has to sit in fragment_container and be shown, not merely attached.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof MineFragment);
        assertTrue(shown.getView().isShown());
    }

    @Test
    public void recreatedMineScreenKeepsOneMinePage() {
        // The count catches a recreated activity adding a second MineFragment on top of the one
        // restored from saved state.
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().recreate().get();
        int pages = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                pages++;
            }
        }
        assertEquals(1, pages);
    }

    @Test
    public void pickedFontSizeIsStoredAndShown() {
        BaseSettingActivity activity = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
        activity.findViewById(R.id.font_size_row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is its option list, and clicking position 2 picks the third option.
        ListView options = (ListView) shadowOf(dialog).getView();
        options.performItemClick(null, 2, 2);
        // Position 2 stores mode fontSizeValues[2], and the row shows that position's label.
        assertEquals(2, AppContext.getInstance().getFontSizeMode());
        assertEquals(activity.getResources().getStringArray(R.array.font_size_options)[2],
                ((android.widget.TextView) activity.findViewById(R.id.font_size_value)).getText().toString());
    }

    @Test
    public void checkVersionAsksTheServerAndShowsItsAnswer() throws Exception {
        BaseSettingActivity activity = Robolectric.buildActivity(BaseSettingActivity.class).setup().get();
        // The request must carry this installed version code. With the server's default latest
        // version the answer says the app is up to date, and the red dot stays hidden.
        int current = AppContextHolder.getInstance().getVersionCode();
        activity.findViewById(R.id.check_version).performClick();
        Net.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(current), Net.last("/check_version/v6/").param("version_code"));
        assertFalse(activity.findViewById(R.id.update_red_dot).isShown());

        // Setting the server's latest version one above the installed code makes the next check
        // name version 9.9.0 and show the red dot. The toast is reset first so the wait sees only
        // the new one.
        ApiServer.get().state.latestVersionCode = current + 1;
        ApiServer.get().state.latestVersionName = "9.9.0";
        ShadowToast.reset();
        activity.findViewById(R.id.check_version).performClick();
        Net.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发现新版本 9.9.0", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.update_red_dot).isShown());
    }

    @Test
    public void developerSwitchFlipsItsSetting() {
        // Forced off first, so the starting state does not depend on earlier tests.
        AppContext.getInstance().setSdkPlayerEnabled(false);
        DevelopActivity activity = Robolectric.buildActivity(DevelopActivity.class).setup().get();
        SwitchButton sdkPlayer = activity.findViewById(R.id.sdk_player_switch);
        assertFalse(sdkPlayer.isChecked());
        sdkPlayer.performClick();
        assertTrue(sdkPlayer.isChecked());
        assertTrue(AppContext.getInstance().isSdkPlayerEnabled());
    }

    @Test
    public void searchCountSwitchStoresOneOrThree() {
        DevelopActivity activity = Robolectric.buildActivity(DevelopActivity.class).setup().get();
        SwitchButton count = activity.findViewById(R.id.search_count_switch);
        // Starting unchecked, the first click checks the switch and stores 1, and the second
        // unchecks it and stores 3.
        count.setChecked(false);
        count.performClick();
        assertEquals(1, AppContext.getInstance().getSearchCount());
        count.performClick();
        assertEquals(3, AppContext.getInstance().getSearchCount());
    }
}
