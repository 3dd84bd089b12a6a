/*
 * Drives asynchronous bridge calls end to end under Robolectric. Each test starts the mini app
 * process, attaches a JsCore that records what native code sends to JS, invokes an api through the
 * V8 bridge, and then waits for the matching reply or event. For these apis, invoke itself returns
 * an empty string. The real answer arrives later through invokeHandler, keyed by the callback id,
 * and call() turns it into JSON. Some tests touch process-wide state such as the current AppInfo,
 * storage or the share key store, so they set that state up themselves before asserting.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.article.base.feature.share.WeChatShareActivity;
import com.ss.android.storage.KeyValueStore;
import com.tt.appbrandhost.AppInfo;
import com.tt.appbrandimpl.AppbrandProcess;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The asynchronous apis: the JS core calls invoke, the reply comes back to JS's invokeHandler
 * with the call's callback id.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncApiTest {
    /**
     * Made in setUp after AppbrandProcess.start. Passing true makes JsCore initialise the JS core
     * itself before it hooks invokeHandler and subscribeHandler.
     */
    private JsCore js;

    @Before
    public void setUp() throws Exception {
        AppbrandProcess.start();
        js = new JsCore(true);
    }

    /**
     * Invokes an async api with the given callback id and returns its later reply as JSON. The
     * empty-string assertion checks that the bridge gave no immediate answer. js.reply waits up to
     * 5 s and throws an AssertionError if no reply with that id arrives.
     */
    private JSONObject call(String api, String params, int id) throws Exception {
        assertEquals("", AppbrandApplication.getInst().getV8JsBridge().invoke(api, params, id));
        return new JSONObject(js.reply(id));
    }

    @Test
    public void networkTypeIsAnswered() throws Exception {
        JSONObject reply = call("getNetworkType", "{}", 7);
        assertEquals("getNetworkType:ok", reply.getString("errMsg"));
        // Only checks that some network type string was given, not which one.
        assertFalse(reply.getString("networkType").isEmpty());
    }

    @Test
    public void toastModuleShowsTheTitle() throws Exception {
        JSONObject reply = call("showToast", "{\"title\":\"Saved\",\"duration\":1500}", 8);
        assertEquals("showToast:ok", reply.getString("errMsg"));
        // Runs pending main-looper tasks so the toast has been shown before ShadowToast reads the
        // latest one.
        ShadowLooper.idleMainLooper();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownApiFails() throws Exception {
        // An api name with no handler still gets an async reply, whose errMsg is the name followed
        // by ":fail not supported".
        assertEquals("fooBar:fail not supported", call("fooBar", "{}", 9).getString("errMsg"));
    }

    @Test
    public void clearStorageEmptiesTheAppsStorage() throws Exception {
        // Seeds one key with the sync api so clearStorage has something to remove. Callback id 0
        // goes unused because the sync api answers at once.
        AppbrandApplication.getInst().getV8JsBridge().invoke("setStorageSync",
                "{\"key\":\"a\",\"data\":\"1\",\"dataType\":\"Number\"}", 0);
        assertEquals("clearStorage:ok", call("clearStorage", "{}", 10).getString("errMsg"));
        // Reading the key back through the sync api shows that the async clear emptied the same
        // per-app storage.
        assertEquals("getStorageSync:fail data not found", new JSONObject(AppbrandApplication.getInst()
                .getV8JsBridge().invoke("getStorageSync", "{\"key\":\"a\"}", 0)).getString("errMsg"));
    }

    @Test
    public void imageInfoIsGivenForTheMiniAppsOwnFilesOnly() throws Exception {
        // App tt01 version 3 becomes current, so getCurrentAppDir gives a version folder whose
        // parent can also hold the sibling version folder "2".
        AppInfo info = new AppInfo();
        info.appId = "tt01";
        info.version = "3";
        AppbrandApplication.getInst().setAppInfo(info);
        File appDir = AppbrandConstant.getCurrentAppDir(RuntimeEnvironment.getApplication());
        File older = new File(appDir.getParentFile(), "2/logo.png");
        older.getParentFile().mkdirs();
        appDir.mkdirs();
        // createNewFile returns false for a file that already exists, so leftovers from an earlier
        // run fail here instead of passing silently.
        assertTrue(new File(appDir, "logo.png").createNewFile() && older.createNewFile());

        // A src relative to the current version's folder resolves inside it and succeeds.
        assertEquals("getImageInfo:ok", call("getImageInfo", "{\"src\":\"logo.png\"}", 13).getString("errMsg"));
        // the same picture in the app's previous version lies outside this version's folder
        assertEquals("getImageInfo:fail", call("getImageInfo", "{\"src\":\"../2/logo.png\"}", 14).getString("errMsg"));
    }

    @Test
    public void downloadTheServerAnswersWithAnErrorFails() throws Exception {
        // Net.start() runs the local test server, and this path is meant to be answered with an
        // error there.
        String url = Net.start().baseUrl() + "/no/such/picture.png";
        // The bridge answers the new task's id at once as JSON. Download states arrive later as
        // subscribeHandler events.
        String task = AppbrandApplication.getInst().getV8JsBridge().invoke("createDownloadTask", "{\"url\":\"" + url + "\"}", 12);
        JSONObject state;
        // Skips progressUpdate events until another state comes. Each poll waits up to 5 s, so a
        // task that never reports fails the test instead of hanging it.
        do {
            Object[] event = js.events.poll(5, TimeUnit.SECONDS);
            assertNotNull("no download state", event);
            state = new JSONObject((String) event[1]);
        } while ("progressUpdate".equals(state.getString("state")));
        // The final state must belong to the task this call created, matched by downloadTaskId.
        assertEquals(new JSONObject(task).getInt("downloadTaskId"), state.getInt("downloadTaskId"));
        assertEquals("fail", state.getString("state"));
    }

    @Test
    public void weChatShareAnswerReachesTheMiniApp() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Removing the old key means the wait below only ends on the key this share writes.
        KeyValueStore store = KeyValueStore.open(page, "app_brand_sp");
        store.remove("wx_share_key");
        AppbrandApplication.getInst().getV8JsBridge().invoke("shareAction",
                "{\"title\":\"Quiz\",\"webUrl\":\"http://m.example/q\",\"sharePlatform\":0}", 11);
        // The transaction key is written asynchronously, so this polls every 10 ms for up to 5 s
        // until it appears. If it never appears, the answer below carries an empty transaction.
        long end = System.currentTimeMillis() + 5000;
        while (store.getString("wx_share_key", "").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        // WeChat's answer carries the transaction of the share it answers
        Intent answer = new Intent(page, WeChatShareActivity.class).putExtra("_wxapi_command_type", 2)
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_baseresp_transaction", store.getString("wx_share_key", ""));
        // Creating the share activity with this intent hands it the result for the transaction
        // read above.
        Robolectric.buildActivity(WeChatShareActivity.class, answer).setup();
        // Advances the main looper by 250 ms so work posted by the activity runs before the reply
        // to callback 11 is awaited.
        shadowOf(page.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        assertEquals("shareAction:ok", new JSONObject(js.reply(11)).getString("errMsg"));
    }
}
