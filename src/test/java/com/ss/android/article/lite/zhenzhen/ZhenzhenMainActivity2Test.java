/*
 * Launches the main activity with a signed-in user and the welcome dialog marked as seen, then
 * checks its tab host. The tests cover the starting tab, switching by clicking indicators found by
 * tag, the new-post tab opening a dialog without switching, and the badges an UpdateNumberEvent on
 * the message bus puts on the tabs. One test clears the welcome flag to walk through the dialog's
 * two pages, and one destroys the activity and checks that UserInfoManager no longer holds it as a
 * listener. launch() settles the network after setup, so requests made on start are answered
 * before any check.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabWidget;

import com.ss.android.article.base.feature.main.MainTabIndicator;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.view.SSTabHost;
import com.ss.android.article.lite.zhenzhen.data.CountNumberBean;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.util.GsonProvider;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.messagebus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tab bar, the badges the unread counts put on it, and the welcome dialog. */
@RunWith(RobolectricTestRunner.class)
public class ZhenzhenMainActivity2Test {

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
        // Marks the welcome dialog as seen, so it does not open over the tests that are not about
        // it.
        welcomeShown(true);
    }

    private static void welcomeShown(boolean shown) {
        // apply() writes to disk later, but the in-memory preferences hold the new value at once,
        // so the next launch reads it.
        PrefsHelper.getInstance().getPrefs("has_upload_contacts").edit()
                .putBoolean("KEY_HAS_SHOWN_WELCOME_DIALOG", shown).apply();
    }

    private ZhenzhenMainActivity2 launch() {
        ActivityController<ZhenzhenMainActivity2> controller =
                Robolectric.buildActivity(ZhenzhenMainActivity2.class).setup();
        Net.settle();
        return controller.get();
    }

    private static MainTabIndicator tab(ZhenzhenMainActivity2 activity, String tag) {
        // Returns null if no tab carries the tag, and a later click on that null fails the test.
        return (MainTabIndicator) ((TabWidget) activity.findViewById(android.R.id.tabs)).findViewWithTag(tag);
    }

    @Test
    public void opensOnTheSquareTabAndSwitchesTabsOnTap() {
        ZhenzhenMainActivity2 activity = launch();
        SSTabHost host = activity.findViewById(android.R.id.tabhost);
        // Five tabs; the host starts on tab_discovery, with the square fragment at
        // dongtaiTabIndex.
        assertEquals(5, ((TabWidget) activity.findViewById(android.R.id.tabs)).getTabCount());
        assertEquals("tab_discovery", host.getCurrentTabTag());
        assertTrue(host.getFragment(ZhenzhenMainActivity2.dongtaiTabIndex) instanceof SquareFragment);

        tab(activity, "tab_friend").performClick();
        Net.settle();
        assertEquals("tab_friend", host.getCurrentTabTag());
        assertTrue(activity.getCurrentFragment() instanceof NewFriendsListFragment);
    }

    @Test
    public void newPostTabOpensThePostDialogAndKeepsTheCurrentTab() {
        ZhenzhenMainActivity2 activity = launch();
        tab(activity, "tab_new_post").performClick();
        // The latest dialog must be the activity's own publishDialog, while the host stays on the
        // square tab.
        assertSame(activity.publishDialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.publishDialog.isShowing());
        assertEquals("tab_discovery", ((SSTabHost) activity.findViewById(android.R.id.tabhost)).getCurrentTabTag());
    }

    @Test
    public void unreadCountsPutNumberAndDotBadgesOnTheTabs() {
        ZhenzhenMainActivity2 activity = launch();
        // the counts as the server's count endpoint sends them
        CountNumberBean counts = GsonProvider.getGson().fromJson("{\"dongtai\":{\"badge\":1,\"num\":0},"
                + "\"friend\":{\"badge\":2,\"num\":3,\"new_friend\":{\"users\":[{\"avatar\":\"\"}]}}}",
                CountNumberBean.class);
        // The counts are: square badge 1 and num 0; friend badge 2, num 3 and one new-friend user.
        // From these, the friend tab's tag view must show, and the square tab must show its badge
        // view with its tag view hidden.
        EventBus.post(new UpdateNumberEvent(counts));
        Net.settle();

        MainTabIndicator friend = tab(activity, "tab_friend");
        assertEquals(View.VISIBLE, friend.tagView.getVisibility());
        MainTabIndicator square = tab(activity, "tab_discovery");
        assertEquals(View.VISIBLE, square.badgeView.getVisibility());
        assertEquals(View.INVISIBLE, square.tagView.getVisibility());

        // Opening a tab clears its badge.
        friend.performClick();
        assertEquals(View.INVISIBLE, friend.tagView.getVisibility());
    }

    @Test
    public void welcomeDialogShowsOnceAndItsButtonStepsThroughBothPages() {
        // Clears the seen flag, so this launch shows the dialog.
        welcomeShown(false);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WelcomeDialog);
        WelcomeDialog welcome = (WelcomeDialog) dialog;
        ViewPager pager = welcome.mViewPager;
        assertEquals(0, pager.getCurrentItem());
        welcome.mBtnNext.performClick();
        assertEquals(1, pager.getCurrentItem());
        // a second tap comes frames later on a phone (the button ignores taps within one frame)
        shadowOf(Looper.getMainLooper()).idle();
        welcome.mBtnNext.performClick();
        // The second tap, on the last page, closes the dialog.
        assertFalse(welcome.isShowing());

        // After the reset, a null latest dialog on relaunch proves that none was shown, so the
        // first showing must have saved the seen flag.
        ShadowDialog.reset();
        launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closedMainScreenIsNoLongerAUserInfoListener() {
        ActivityController<ZhenzhenMainActivity2> controller =
                Robolectric.buildActivity(ZhenzhenMainActivity2.class).setup();
        controller.destroy();
        // Reads the private listeners field by reflection and checks by identity that the
        // destroyed activity is absent; an empty collection also passes.
        for (Object listener : ReflectionHelpers.<Iterable<?>>getField(UserInfoManager.getInstance(), "listeners")) {
            assertNotSame(controller.get(), listener);
        }
    }
}
