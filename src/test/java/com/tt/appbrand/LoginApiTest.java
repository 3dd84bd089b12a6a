/*
 * Checks the login flow against the local test server. A user is signed in to the host app first.
 * login through the bridge must then reach /api/apps/login with that user's uid and return an
 * openid built from it, and checkSession must afterwards succeed in the same process.
 */
package com.tt.appbrand;

import com.tt.appbrandimpl.AppbrandProcess;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;

/**
 * A mini app's login: the host's signed-in user logs in to the platform, which hands out a
 * session that checkSession then finds.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    @Test
    public void theSignedInUserLogsInToThePlatform() throws Exception {
        // The user is signed in before the mini app process starts and before any bridge call.
        State.User me = Net.signInApp("13800000021", "Ann");
        AppbrandProcess.start();
        JsCore js = new JsCore(true);

        AppbrandApplication.getInst().getV8JsBridge().invoke("login", "{}", 11);
        JSONObject reply = new JSONObject(js.reply(11));
        assertEquals("login:ok", reply.getString("errMsg"));
        assertEquals(String.valueOf(me.uid), Net.last("/api/apps/login").param("uid"));
        // The openid is YOUR_APP_ID_ followed by the uid; for example, uid 42 gives
        // YOUR_APP_ID_42.
        assertEquals("YOUR_APP_ID_" + me.uid, reply.getString("openid"));

        AppbrandApplication.getInst().getV8JsBridge().invoke("checkSession", "{}", 12);
        assertEquals("checkSession:ok", new JSONObject(js.reply(12)).getString("errMsg"));
    }
}
