/*
 * Drives the phone-number login screen against the fake server: sending an SMS code, typing it,
 * and checking the resulting account state, toasts and requests. `setUp` starts the network layer,
 * initialises the account manager and registers a listener before building the activity, so every
 * account change made by a test is recorded in `accountChanges`. The helpers `sendCode` and
 * `typeCode` each end with `Net.settle()`, so a test can inspect requests right after calling
 * them. Other tests cover invalid input, a failing server, the captcha on repeated codes, signing
 * out, and listener removal when the screen is destroyed.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.mine.widget.VerifyCodeView;
import com.ss.android.article.lite.zhenzhen.userInfoGuide2.UserInfoGuideStep1Activity;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with a phone number and SMS code, the rules it rests on, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest {
    /**
     * An 11-digit number that the screen accepts; the four-digit "1234" in
     * `invalidNumberGetsNoCode` is rejected before any request is sent.
     */
    private static final String PHONE = "13812345678";

    private AccountLoginActivity activity;
    /**
     * Collects the `success` flag of each account listener call; JUnit makes a new test instance
     * per test, so the list starts empty each time.
     */
    private final List<Boolean> accountChanges = new ArrayList<>();

    @Before
    public void setUp() {
        Net.start();
        AccountManager2.getInstance().initSettings(RuntimeEnvironment.getApplication());
        AccountManager2.getInstance().addAccountListener((success, code) -> accountChanges.add(success));
        // The activity is built last, after the listener is registered, so a login made through it
        // reaches `accountChanges`.
        activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
    }

    private void sendCode(String phone) {
        ((EditText) activity.findViewById(R.id.edt_mobile_num)).setText(phone);
        activity.findViewById(R.id.tv_send_auth_code).performClick();
        Net.settle();
    }

    /**
     * Filling the code view is enough to send the login request in these tests;
     * `phoneAndCodeSignTheAccountIn` never clicks the confirm button.
     */
    private void typeCode(String code) {
        ((VerifyCodeView) activity.findViewById(R.id.edt_auth_code)).setText(code);
        Net.settle();
    }

    @Test
    public void phoneAndCodeSignTheAccountIn() {
        sendCode(PHONE);
        assertEquals(PHONE, Net.last("/passport/mobile/send_code/").param("mobile"));

        typeCode("2468");

        ApiServer.Req login = Net.last("/passport/mobile/login/");
        assertEquals(PHONE, login.param("mobile"));
        assertEquals("2468", login.param("code"));
        AccountManager2 account = AccountManager2.getInstance();
        assertTrue(account.isLogin());
        // The signed-in id must be the uid the server gave the user with this phone number.
        assertEquals(ApiServer.get().state.userByPhone(PHONE).uid, account.getUserId());
        assertTrue(account.getMobilePlatform().mLogin);
        assertTrue(accountChanges.contains(true));
        assertEquals(activity.getString(R.string.account_login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserGoesOnToTheGuide() {
        sendCode(PHONE);
        typeCode("2468");

        // The move to the guide screen happens only after the main looper is advanced by one
        // second, and any requests made then are settled before the started activity is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Net.settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoGuideStep1Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrShortCodeSendsNoLogin() {
        sendCode(PHONE);
        // The confirm button is pressed first with an empty code and then with the two-digit "12";
        // neither press may send a login request.
        activity.findViewById(R.id.btn_confirm).performClick();
        typeCode("12");
        activity.findViewById(R.id.btn_confirm).performClick();
        Net.settle();

        assertNull(Net.last("/passport/mobile/login/"));
        assertFalse(AccountManager2.getInstance().isLogin());
    }

    @Test
    public void invalidNumberGetsNoCode() {
        sendCode("1234");
        assertNull(Net.last("/passport/mobile/send_code/"));
    }

    @Test
    public void failedLoginLeavesTheAccountSignedOut() {
        // Overrides the login route so it fails with HTTP 500; the request is still sent, but the
        // account stays signed out and the toast reads "网络错误".
        ApiServer.get().route("/passport/mobile/login/", r -> {
            throw new ApiServer.HttpError(500, "broken");
        });
        sendCode(PHONE);
        typeCode("2468");

        assertNotNull(Net.last("/passport/mobile/login/"));
        assertFalse(AccountManager2.getInstance().isLogin());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceAsksForACaptchaOnTheThirdCode() {
        sendCode(PHONE);
        // Two code requests in a row show no captcha; the third one opens a fragment tagged
        // "captcha" of type `CaptchaDialogFragment`.
        sendCode(PHONE);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("captcha"));

        sendCode(PHONE);

        Fragment captcha = activity.getSupportFragmentManager().findFragmentByTag("captcha");
        assertTrue(captcha instanceof CaptchaDialogFragment);
    }

    @Test
    public void signingOutEndsTheSession() {
        sendCode(PHONE);
        typeCode("2468");
        assertTrue(AccountManager2.getInstance().isLogin());
        // Clearing the list drops the changes from signing in, so the final check only sees
        // changes caused by signing out.
        accountChanges.clear();

        // Resetting the user info manager signs out in full: the app's user id becomes 0, a logout
        // request is sent, and the server no longer has a current user.
        UserInfoManager.getInstance().reset();
        Net.settle();

        assertFalse(AccountManager2.getInstance().isLogin());
        assertEquals(0, AccountManager2.getInstance().getUserId());
        assertNotNull(Net.last("/passport/user/logout/"));
        assertNull(ApiServer.get().state.current);
        assertFalse(accountChanges.isEmpty());
    }

    @Test
    public void closedLoginScreenIsNoLongerAUserInfoListener() {
        ActivityController<AccountLoginActivity> closed = Robolectric.buildActivity(AccountLoginActivity.class).setup();
        closed.destroy();
        // Reads the manager's private `listeners` field by reflection; the destroyed activity must
        // not be among its entries.
        for (Object listener : ReflectionHelpers.<Iterable<?>>getField(UserInfoManager.getInstance(), "listeners")) {
            assertNotSame(closed.get(), listener);
        }
    }
}
