/*
 * Drives the app's getUserInfo call against ApiServer routes and checks which
 * SingleResponseHandler callback fires, and with what message. loadProfile enqueues the call,
 * records the callback kind in outcome and any error text in message, and settles the network
 * before returning. Each test first replaces the profile route or the base URL, then calls
 * loadProfile and compares the result with string resources.
 */
package com.bytedance.retrofit2;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;

/** The failures the app's ResponseHandler tells apart, for an enqueued call of its own interface. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    /**
     * Holds "network", "api" or "ok" depending on which callback ran; stays null if none ran.
     */
    private String outcome;
    private String message;

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000000", "小明");
    }

    @After
    public void tearDown() {
        ApiServer.startForApp();
    }

    /**
     * The tests read outcome right after this method, so the enqueued callback must have run by
     * the time Net.settle() returns.
     */
    private void loadProfile() {
        ZhenZhenAPiService.getZhenzhenApi().getUserInfo().enqueue(new SingleResponseHandler<UserInfo>() {
            @Override
            public void onNetworkError(Call<ZhenzhenResponse<UserInfo>> call, Throwable e, String errorMessage) {
                outcome = "network";
                message = errorMessage;
            }

            @Override
            public void onApiError(Call<ZhenzhenResponse<UserInfo>> call, Response<ZhenzhenResponse<UserInfo>> response) {
                outcome = "api";
            }

            @Override
            public void onSuccess(Call<ZhenzhenResponse<UserInfo>> call, Response<ZhenzhenResponse<UserInfo>> response) {
                outcome = "ok";
            }
        });
        Net.settle();
    }

    /**
     * Resolves the expected messages from the app's string resources rather than fixed text.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void httpErrorStatusIsANetworkErrorNamingTheStatus() {
        // A 500 status is handled as a network error, not an api error. Its message is the
        // server_error string with "(500)" appended.
        ApiServer.get().route("/zhenzhen/user/homepage/", r -> {
            throw new ApiServer.HttpError(500, "broken");
        });
        loadProfile();
        assertEquals("network", outcome);
        assertEquals(text(com.ss.android.module.R.string.server_error) + "(500)", message);
    }

    @Test
    public void bodyThatIsNotJsonIsANetworkError() {
        // A body that can't be parsed as JSON also comes back as a network error, with the generic
        // net_error text.
        ApiServer.get().route("/zhenzhen/user/homepage/", r -> "<html>maintenance</html>");
        loadProfile();
        assertEquals("network", outcome);
        assertEquals(text(com.ss.android.module.R.string.net_error), message);
    }

    @Test
    public void noServerIsANetworkError() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port, and closing the socket right away leaves
        // nothing listening there.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Pointing the base URL at that port makes the connection fail, and that failure is
        // reported with net_error as well.
        System.setProperty(RetrofitUtils.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort);
        loadProfile();
        assertEquals("network", outcome);
        assertEquals(text(com.ss.android.module.R.string.net_error), message);
    }
}
