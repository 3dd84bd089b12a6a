/*
 * Drives the phone-binding flow of AccountLoginActivity under Robolectric against the in-process
 * fake server. setUp signs a user in on the server, passes the same uid to AccountManager2 through
 * a login message, and then builds the activity. Each test types a number and a code, settles the
 * network, and then checks four things: the requests the server recorded, the server-side user
 * record, the mobile platform's login flag, and whether the activity finishes. The three cases are
 * a successful bind, a malformed number stopped on the client, and a server error on bind.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.os.Message;
import android.widget.EditText;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Verifying the phone number of a signed-in account with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyFragmentTest {
    private static final String PHONE = "13900001111";

    private State.User user;
    private AccountLoginActivity activity;

    @Before
    public void setUp() {
        Net.start();
        user = Net.signIn("13800000002", "小红");
        AccountManager2.getInstance().initSettings(RuntimeEnvironment.getApplication());
        LoginResponse.UserData data = new LoginResponse.UserData();
        data.userId = user.uid;
        data.name = "小红";
        // The app-side login uses the uid of the server-side sign-in, so the account manager and
        // the fake server agree on who the current account is.
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, data));
        activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
    }

    @Test
    public void verifiedNumberIsBoundToTheAccount() {
        // The flag starts false, so the true asserted at the end proves that the bind set it.
        assertFalse(AccountManager2.getInstance().getMobilePlatform().mLogin);
        ((EditText) activity.findViewById(R.id.edt_mobile_num)).setText(PHONE);
        activity.findViewById(R.id.tv_send_auth_code).performClick();
        Net.settle();
        assertEquals(PHONE, Net.last("/passport/mobile/send_code/").param("mobile"));

        ((EditText) activity.findViewById(R.id.edt_auth_code)).setText("5678");
        // No confirm click follows the four-digit code, so the bind request is expected to go out
        // once the code is entered.
        Net.settle();

        ApiServer.Req bind = Net.last("/passport/mobile/bind/");
        assertEquals(PHONE, bind.param("mobile"));
        assertEquals(PHONE, user.str("mobile"));
        assertTrue(AccountManager2.getInstance().getMobilePlatform().mLogin);
        assertEquals(user.uid, AccountManager2.getInstance().getUserId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongNumberIsRefusedBeforeAnyRequest() {
        ((EditText) activity.findViewById(R.id.edt_mobile_num)).setText("2345");
        activity.findViewById(R.id.tv_send_auth_code).performClick();
        // Both the send-code path and the confirm path are tried, and neither may reach the server
        // with a number this short.
        activity.findViewById(R.id.btn_confirm).performClick();
        Net.settle();

        assertNull(Net.last("/passport/mobile/send_code/"));
        assertNull(Net.last("/passport/mobile/bind/"));
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedBindKeepsTheScreenOpen() {
        // Every bind request fails with HTTP 500 here, so the account must stay unbound, the
        // screen open and the confirm button enabled for another try.
        ApiServer.get().route("/passport/mobile/bind/", r -> {
            throw new ApiServer.HttpError(500, "broken");
        });
        ((EditText) activity.findViewById(R.id.edt_mobile_num)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.edt_auth_code)).setText("5678");
        Net.settle();

        assertFalse(AccountManager2.getInstance().getMobilePlatform().mLogin);
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
    }
}
