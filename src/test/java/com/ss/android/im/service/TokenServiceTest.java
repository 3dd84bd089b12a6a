package com.ss.android.im.service;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.article.lite.zhenzhen.util.ImLoginHelper;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.newmedia.transition.RefreshMessagesParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import server.ApiServer;
import server.Net;
import server.State;

import static com.ss.android.im.ImTestSupport.signIn;
import static com.ss.android.im.ImTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A failed IM token request is retried: IMTokenRunnable starts TokenService, which fetches the
 * token again and signs the IM in.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenServiceTest {

    @Test
    public void failedTokenRequestIsRetriedByTheService() {
        State.User me = signIn("13800000001", "小明");
        AtomicInteger asked = new AtomicInteger();
        ApiServer.get().route("/im/login_notify/", r -> {
            if (asked.incrementAndGet() == 1) {
                throw new ApiServer.HttpError(503, "down");
            }
            return ApiServer.obj("message", "success", "data", ApiServer.obj("token", "im-" + me.uid + "-retry"));
        });

        // A screen's opening asks for the token; the failure schedules the retry 3 s later.
        ImLoginHelper.syncImAndWs(RuntimeEnvironment.getApplication());
        waitFor("token asked", () -> asked.get() == 1);
        Net.settle();
        // The retry waits 3 s times the attempt number; the socket channel's service was started
        // first, by the screen's opening.
        Intent started = null;
        for (int s = 0; s < 30 && started == null; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (TokenService.class.getName().equals(i.getComponent().getClassName())) {
                    started = i;
                }
            }
        }
        assertNotNull(started);
        assertEquals("action_im_token", started.getAction());
        Robolectric.buildService(TokenService.class, started).create().startCommand(0, 1);

        waitFor("IM online", () -> IMManager.getInstance().isIMOnline());
        assertEquals(2, asked.get());
        assertEquals(String.valueOf(me.uid), Net.last("/im/login_notify/").param("uid"));
        assertEquals("im-" + me.uid + "-retry", RefreshMessagesParser.getImToken());
    }
}
