/*
 * Checks that a login makes the app upload the user's settings, and that with no active network no
 * request is made and the stored send result stays false. Both tests call the same entry point,
 * AppEventDelegate.instance.onLoginStateChanged(true). They read the outcome from two places: the
 * test server's request log for the settings path, and a boolean the app keeps in its setting
 * prefs.
 */
package com.ss.android.newmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ss.android.newmedia.transition.AppEventDelegate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Net;

/** After a login the user's settings go to the server; without a network they wait for the next check. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsSyncTest {

    private Context context;
    private BaseAppData appData;

    @Before
    public void setUp() {
        Net.start();
        appData = BaseAppData.getInstance2();
        context = appData.appContext;
        // Turned on so the uploaded settings carry a known value, which the first test reads back
        // as repost_favor equal to 1.
        appData.setShareWhenFavor(context, true);
    }

    /**
     * The settings request is sent off the test thread, so this polls the request log every 10 ms
     * for up to 10 seconds. It returns null if nothing arrived in time, and the caller's
     * assertNotNull then fails.
     */
    private static ApiServer.Req awaitSent() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        ApiServer.Req sent;
        while ((sent = Net.last("/service/settings/user/")) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return sent;
    }

    /**
     * Reads the flag the app writes after a send. An unwritten key reads as false, so the flag
     * shows success only once it has been stored.
     */
    private boolean sendResult() {
        return appData.getAppSettingPrefs(context).getBoolean("send_user_settings_result", false);
    }

    @Test
    public void loginSendsTheUserSettingsToTheServer() throws Exception {
        AppEventDelegate.instance.onLoginStateChanged(true);

        ApiServer.Req sent = awaitSent();
        assertNotNull(sent);
        JSONObject settings = new JSONObject(sent.param("settings"));
        assertEquals(1, settings.getInt("repost_favor"));
        long end = System.currentTimeMillis() + 10_000;
        // Each pass idles the main looper so that callbacks posted there can run and store the
        // flag. The wait gives up after 10 seconds, and the assertTrue below then reports the
        // failure.
        while (!sendResult() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(sendResult());
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheSendCountsAsFailed() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to any code that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);

        AppEventDelegate.instance.onLoginStateChanged(true);

        // Checked at once, with none of the waiting used in the first test.
        assertNull(Net.last("/service/settings/user/"));
        assertFalse(sendResult());
    }
}
