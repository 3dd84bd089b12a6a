/*
 * Checks UserInfoManager against the test server. A fetch fills getCurrentUser with the signed-in
 * user's profile, and a second unforced fetch sends no homepage request, while a forced one does.
 * An edited field goes out in profile_submit. setUp signs the user in on the server and hands
 * AccountManager2 the matching login result before any fetch.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.os.Message;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The signed-in user's profile as every zhenzhen screen reads it: loaded, throttled, edited. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {
    private State.User me;

    @Before
    public void setUp() {
        Net.start();
        me = Net.signIn("13800000001", "小明");
        LoginResponse.UserData data = new LoginResponse.UserData();
        data.userId = me.uid;
        data.name = "小明";
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, data));
    }

    @Test
    public void profileLoadsOnceInTenMinutesUnlessForced() {
        // A new instance rather than the shared one, so a fetch made earlier by the shared
        // instance cannot cause the first unforced fetch here to be skipped.
        UserInfoManager manager = new UserInfoManager();
        manager.fetchUserInfo(false);
        Net.settle();
        assertEquals("小明", manager.getCurrentUser().getUsername());

        // With the server's received list cleared, Net.last returns null unless this second fetch
        // sends a request.
        ApiServer.get().received.clear();
        manager.fetchUserInfo(false);
        Net.settle();
        assertNull(Net.last("/zhenzhen/user/homepage/"));

        manager.fetchUserInfo(true);
        Net.settle();
        assertNotNull(Net.last("/zhenzhen/user/homepage/"));
    }

    @Test
    public void editedProfileIsSentToTheServer() {
        UserInfoManager manager = UserInfoManager.getInstance();
        // Forced, so the shared instance loads even if it fetched recently.
        manager.fetchUserInfo(true);
        Net.settle();
        manager.getCurrentUser().setDesc("爱打球");
        manager.uploadUserInfo();
        Net.settle();
        assertEquals("爱打球", Net.last("/zhenzhen/user/profile_submit/").param("desc"));
    }
}
