/*
 * Exercises the synchronous bridge apis directly on a V8JsBridge built with a null argument,
 * without starting the mini app process or a JS core. Each call returns its JSON answer from
 * invoke itself, so no callback id is needed and 0 is passed. setUp makes app tt01 version 3
 * current before each test. Storage is kept per current app, so changing the AppInfo changes which
 * storage later calls see.
 */
package com.tt.appbrand;

import com.tt.appbrand.v8bridge.V8JsBridge;
import com.tt.appbrandhost.AppInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The synchronous apis the JS core calls through the bridge: each answers its JSON at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncApiTest {
    /**
     * A new bridge is made for each test. Only apis usable without a started process answer here,
     * as requestTaskWithoutItsModuleAnswersEmpty shows.
     */
    private V8JsBridge bridge;

    @Before
    public void setUp() {
        AppInfo info = new AppInfo();
        info.appId = "tt01";
        info.version = "3";
        AppbrandApplication.getInst().setAppInfo(info);
        bridge = new V8JsBridge(null);
    }

    /**
     * Parses invoke's immediate answer as JSON. An empty answer makes the JSONObject constructor
     * throw, so apis that answer empty are called on the bridge directly.
     */
    private JSONObject call(String api, String params) throws Exception {
        return new JSONObject(bridge.invoke(api, params, 0));
    }

    @Test
    public void storageKeepsWhatThePageSets() throws Exception {
        assertEquals("setStorageSync:ok",
                call("setStorageSync", "{\"key\":\"city\",\"data\":\"Hangzhou\",\"dataType\":\"String\"}").getString("errMsg"));

        JSONObject got = call("getStorageSync", "{\"key\":\"city\"}");
        assertEquals("getStorageSync:ok", got.getString("errMsg"));
        assertEquals("Hangzhou", got.getString("data"));
        assertEquals("String", got.getString("dataType"));

        // The single key set above is listed first, and currentSize is 1.
        JSONObject info = call("getStorageInfoSync", "{}");
        assertEquals("city", info.getJSONArray("keys").getString(0));
        assertEquals(1, info.getInt("currentSize"));

        assertEquals("removeStorageSync:ok", call("removeStorageSync", "{\"key\":\"city\"}").getString("errMsg"));
        // After removal, the read fails with the same message as for a key that was never set.
        assertEquals("getStorageSync:fail data not found", call("getStorageSync", "{\"key\":\"city\"}").getString("errMsg"));
    }

    @Test
    public void missingKeysAndBadArgumentsFail() throws Exception {
        // Removing a key that was never set fails, and so does a set without a key. Unparsable
        // params make invoke answer an empty string rather than a JSON error.
        assertEquals("removeStorageSync:fail", call("removeStorageSync", "{\"key\":\"none\"}").getString("errMsg"));
        assertEquals("setStorageSync:fail", call("setStorageSync", "{\"data\":\"x\"}").getString("errMsg"));
        assertEquals("", bridge.invoke("getStorageSync", "not json", 0));
    }

    @Test
    public void storageIsKeptApartPerApp() throws Exception {
        // The key is set under tt01, then tt02 becomes current, and the same key is absent for
        // tt02.
        call("setStorageSync", "{\"key\":\"k\",\"data\":\"v\",\"dataType\":\"String\"}");
        AppInfo other = new AppInfo();
        other.appId = "tt02";
        AppbrandApplication.getInst().setAppInfo(other);
        assertEquals("getStorageSync:fail data not found", call("getStorageSync", "{\"key\":\"k\"}").getString("errMsg"));
        // Clearing tt02's storage answers ok even though it holds nothing.
        assertEquals("clearStorageSync:ok", call("clearStorageSync", "{}").getString("errMsg"));
    }

    @Test
    public void systemInfoDescribesTheDevice() throws Exception {
        JSONObject info = call("getSystemInfoSync", "{}");
        assertEquals("getSystemInfoSync:ok", info.getString("errMsg"));
        assertEquals("android", info.getString("platform"));
        assertTrue(info.getInt("screenWidth") > 0);
        // The window height may equal the screen height but must not exceed it.
        assertTrue(info.getInt("windowHeight") <= info.getInt("screenHeight"));
    }

    @Test
    public void requestTaskWithoutItsModuleAnswersEmpty() {
        // the network modules are registered only when the mini app process starts
        assertEquals("", bridge.invoke("createSocketTask", "{\"url\":\"wss://x\"}", 0));
    }
}
