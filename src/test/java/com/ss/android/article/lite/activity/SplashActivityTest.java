/*
 * Checks where the splash sends the user for each account state. nextScreen builds the splash,
 * checks that nothing starts before the delay, then advances the main looper one second. It
 * returns the intent started as the splash finishes. signIn feeds a login result to
 * AccountManager2. The three tests cover signed out, signed in with a registered profile, and
 * signed in without one.
 */
package com.ss.android.article.lite.activity;

import android.content.Intent;
import android.os.Message;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.login2.AccountLoginActivity;
import com.ss.android.article.lite.zhenzhen.userInfoGuide2.UserInfoGuideStep1Activity;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash: shown briefly, then it leaves for the screen the account state calls for. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static Intent nextScreen() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // peek leaves the started-activity queue untouched, so the later getNextStartedActivity
        // still finds the intent.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // One second of looper time must be enough for the splash to start the next screen and
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void signIn() {
        LoginResponse.UserData user = new LoginResponse.UserData();
        user.userId = 42;
        user.sessionKey = "session-42";
        user.name = "小明";
        user.mobile = "13800000000";
        // The second test reads the current user from UserInfoManager right after this, so this
        // login result must leave that user in place.
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, user));
    }

    @Test
    public void signedOutGoesToLogin() {
        assertEquals(AccountLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void signedInWithAFinishedProfileGoesToTheMainScreenInAFreshTask() {
        signIn();
        // Marking the user registered is what separates this main-screen case from the guide case
        // below.
        UserInfoManager.getInstance().getCurrentUser().setIsRegistered(true);
        Intent next = nextScreen();
        assertEquals(ZhenzhenMainActivity2.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the main screen start a fresh task, with no earlier
        // screens left beneath it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void signedInWithoutAProfileGoesToTheGuide() {
        signIn();
        assertEquals(UserInfoGuideStep1Activity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
