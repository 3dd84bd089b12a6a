/*
 * Checks the argument checks and connection reporting of the WsChannelProxy singleton. Each test
 * starts from init with the test application and a handler that stores every connection report in
 * a list. tearDown destroys the proxy so that no state carries into the next test. openConnection
 * takes a config map, an IBaseWsApp and a URL list, or has a shorter form without the map. The
 * tests read the stored reports and the proxy's connected and send results.
 */
package com.bytedance.common.plugin.faces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;


import com.bytedance.common.plugin.interfaces.wschannel.IBaseWsApp;
import com.bytedance.common.plugin.interfaces.wschannel.IMessageHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WsChannelProxyTest {

    /**
     * Filled by onConnection in call order, so index 0 is the first report the proxy sent.
     */
    private final List<JSONObject> connections = new ArrayList<>();

    @Before
    public void setUp() {
        WsChannelProxy.inst().init(RuntimeEnvironment.getApplication(), new IMessageHandler() {
            @Override
            public void onMessage(byte[] data) {
            }

            @Override
            public void onConnection(JSONObject connection) {
                connections.add(connection);
            }
        });
    }

    @After
    public void tearDown() {
        // The proxy is one process-wide instance, so it is torn down after every test to keep
        // connection state from leaking into the next.
        WsChannelProxy.inst().destroy();
    }

    /**
     * Every value is fixed except the device id, which the tests vary to reach the check on
     * numeric ids.
     */
    private static IBaseWsApp app(final String deviceId) {
        return new IBaseWsApp() {
            public int getAppId() {
                return 1219;
            }

            public int getAppVersion() {
                return 1;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getInstallId() {
                return "2002";
            }

            public String getSessionId() {
                return "s1";
            }
        };
    }

    /**
     * A config map that passes the proxy's checks, so in the first refused call only the empty URL
     * list is at fault.
     */
    private static Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "1219");
        params.put("f_pid", 1219);
        params.put("sdk_version", 2);
        params.put("platform", 0);
        return params;
    }

    @Test
    public void connectionWithoutUrlsOrWithBadIdsIsRefused() {
        try {
            // Valid map and numeric device id with an empty URL list: refused for the URLs alone.
            WsChannelProxy.inst().openConnection(params(), app("1001"), Collections.<String>emptyList());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("urls size <= 0 !!!", e.getMessage());
        }
        try {
            // "not-a-number" can't be read as a number, so the parameters are reported as bad even
            // though a URL is given.
            WsChannelProxy.inst().openConnection(params(), app("not-a-number"), Collections.singletonList("wss://frontier.example/ws"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("configMap contain err params !!!", e.getMessage());
        }
        try {
            // An empty map gets its own message, separate from the bad-parameters one.
            WsChannelProxy.inst().openConnection(new HashMap<String, Object>(), app("1001"), Collections.singletonList("wss://frontier.example/ws"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("configMap is empty !!!", e.getMessage());
        }
        // None of the refused calls reached the handler.
        assertEquals(0, connections.size());
    }

    @Test
    public void connectionAttemptIsReportedAndNothingIsSentOnceDestroyed() throws Exception {
        // The form without a config map still reports to the handler twice before returning.
        WsChannelProxy.inst().openConnection(app("1001"), Collections.singletonList("wss://frontier.example/ws"));

        // The first report has type 1, and the second has type 0 and carries the URL. The
        // connection itself never comes up.
        assertEquals(2, connections.size());
        assertEquals(1, connections.get(0).getInt("type"));
        assertEquals(0, connections.get(1).getInt("type"));
        assertEquals("wss://frontier.example/ws", connections.get(1).getString("url"));
        assertFalse(WsChannelProxy.inst().isConnected());

        // Destroying here, ahead of tearDown, lets the test show that sendMessage returns false
        // once the proxy is gone.
        WsChannelProxy.inst().destroy();
        assertFalse(WsChannelProxy.inst().sendMessage(new byte[]{1}));
    }
}
