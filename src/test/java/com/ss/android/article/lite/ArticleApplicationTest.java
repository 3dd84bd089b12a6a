/*
 * Checks what the application sets up at start; Robolectric creates the app before each test. The
 * checks cover the app context holder, the account service behind ServiceRouter and the channel
 * helper's common parameters. onAppReady is tracked through the kill receiver it registers,
 * counted by killReceivers. A final test checks that an uncaught exception on another thread is
 * reported to the collect endpoint.
 */
package com.ss.android.article.lite;

import android.app.Application;

import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.newmedia.IAccountDepend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application's start: what it sets up for the rest of the app, and its delayed ready step. */
@RunWith(RobolectricTestRunner.class)
public class ArticleApplicationTest {

    @Test
    public void startWiresTheAppIntoTheFramework() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ArticleApplication);
        assertSame(app, AppContextHolder.getApplication());
        IAccountDepend accountDepend = ServiceRouter.getService(IAccountDepend.class);
        assertEquals(ZhenzhenMainActivity2.class, accountDepend.provideAccount().getMainActivityClass());
        assertEquals("1219", WsChannelHelper.getCommonParams().get("app_key"));
    }

    @Test
    public void appReadyRunsOnceWhenTheFeedNeverShows() {
        // Nothing is registered at start or after 9 seconds. By 11 seconds the delayed ready step
        // has run once. 20 more seconds add no second receiver, so it runs only once when no feed
        // shows.
        assertEquals(0, killReceivers());
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(0, killReceivers());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, killReceivers());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(1, killReceivers());
    }

    @Test
    public void crashJustAfterLaunchReachesTheServer() throws Exception {
        Net.start();
        // The thread dies from its own exception, which goes to the default uncaught exception
        // handler. join makes the test read the request only after the thread has ended.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("broken at launch");
        });
        crashing.start();
        crashing.join();
        ApiServer.Req sent = Net.last("/collect/");
        // The report is a JSON body whose data array starts with a start_crash event, and the body
        // includes the exception message.
        assertEquals("start_crash", sent.json.getAsJsonArray("data").get(0).getAsJsonObject().get("event_type").getAsString());
        assertTrue(sent.json.toString().contains("broken at launch"));
    }

    /** The kill receiver is what onAppReady registers. */
    private static int killReceivers() {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Receivers are matched by the kill action, so other receivers the app registers are
            // not counted.
            if (w.getIntentFilter().hasAction("com.ss.android.newmedia.killApplication")) {
                n++;
            }
        }
        return n;
    }
}
