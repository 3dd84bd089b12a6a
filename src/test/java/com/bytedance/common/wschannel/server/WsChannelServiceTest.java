/*
 * Runs WsChannelService in Robolectric and checks the intents it starts toward registered
 * components. startService stores the frontier switch and URL list in multi-process preferences,
 * then creates the service, which reads them. send posts a registration message through a
 * Messenger over the service's binder, the way another process would. Replies go out as
 * started-service intents. awaitStarted polls for them and collects each one into started, so
 * tests can search everything received so far. Registered apps are also written back under
 * ws_apps, which the tests read directly.
 */
package com.bytedance.common.wschannel.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;

import com.bytedance.common.newmedia.wschannel.WsAppManager;
import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.Md5Utils;
import com.bytedance.common.wschannel.model.SsWsApp;
import com.bytedance.common.wschannel.model.WsChannelProtocol;
import com.google.protobuf.ByteString;
import com.ss.android.common.util.MultiProcessSharedProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class WsChannelServiceTest {

    private static final String FRONTIER_URL = "wss://frontier.example/ws/v2";

    private Application app;
    /**
     * Null until startService runs, so tearDown destroys only a service that was actually created.
     */
    private ServiceController<WsChannelService> controller;
    private WsChannelService service;
    /**
     * Intents drained from the shadow application, kept across awaitStarted calls because a
     * drained intent can't be read from the shadow a second time.
     */
    private final List<Intent> started = new ArrayList<>();

    @Before
    public void setUp() {
        // The app's depend of the channel is set by ArticleApplication.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private void startService(int frontierEnabled) {
        // Written before the service is created because it reads them on create. The URL list is a
        // JSON array holding one URL.
        MultiProcessSharedProvider.edit(app).putInt("frontier_enabled", frontierEnabled)
                .putString("frontier_urls", new JSONArray().put(FRONTIER_URL).toString()).apply();
        controller = Robolectric.buildService(WsChannelService.class).create();
        service = controller.get();
    }

    /**
     * Builds an app with one component that accepts a single service and method pair, with the
     * component stored in its flattened string form.
     */
    private static SsWsApp wsApp(String deviceId, ComponentName component, int service, int method) throws Exception {
        JSONObject api = new JSONObject().put("service", service).put("method", method);
        JSONObject json = new JSONObject().put("app_id", 1219).put("app_version", 1)
                .put("device_id", deviceId).put("install_id", "2002").put("session_id", "s1")
                .put("components", new JSONArray().put(new JSONObject()
                        .put("component", component.flattenToString()).put("apis", new JSONArray().put(api))));
        return new SsWsApp.SsWsAppBuilder().buildFromJson(json);
    }

    /** Sends a message to the service's Messenger, as the app's process does. */
    private void send(int what, String key, Parcelable value) throws Exception {
        // The value goes into a Bundle under the given key, from which the service reads it back
        // as a Parcelable.
        Message msg = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putParcelable(key, value);
        msg.setData(data);
        // A new Messenger over the binder each time. Idling the main looper afterwards lets the
        // service's handler run the message before send returns.
        new Messenger(service.onBind(new Intent())).send(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until an intent that the service started matches, and returns it. */
    private Intent awaitStarted(Predicate<Intent> match) throws Exception {
        // A real-time deadline and sleep are used because the intents can come from work that
        // idling the main looper does not run.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // Drains every intent started so far; the shadow hands out each one only once.
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                started.add(next);
            }
            for (Intent intent : started) {
                if (match.test(intent)) {
                    return intent;
                }
            }
            Thread.sleep(20);
        }
        // Lists all intents seen, to show what came instead of the expected one.
        throw new AssertionError("no such intent among " + started);
    }

    /**
     * An intent matches only when both its action and its target component are the same.
     */
    private static Predicate<Intent> action(String action, ComponentName component) {
        return intent -> action.equals(intent.getAction()) && component.equals(intent.getComponent());
    }

    @Test
    public void registeredAppIsToldOfTheConnectionAttempts() throws Exception {
        startService(1);
        ComponentName receiver = new ComponentName(app, "com.ss.android.im.ImWsReceiver");

        // Message what 0 with an SsWsApp under "ws_app" registers the app.
        send(0, "ws_app", wsApp("1001", receiver, 5, 1));

        // Several connection reports can arrive, so this waits for the one whose JSON contains
        // state 2.
        Intent failed = awaitStarted(action("com.bytedance.article.wschannel.receive.connection", receiver)
                .and(intent -> intent.getStringExtra("connection").contains("\"state\":2")));
        JSONObject connection = new JSONObject(failed.getStringExtra("connection"));
        assertEquals(0, connection.getInt("type"));
        assertEquals(FRONTIER_URL, connection.getString("url"));
        // Registration is also persisted: one saved app, carrying the device id it was registered
        // with.
        JSONArray saved = new JSONArray(MultiProcessSharedProvider.getReader(app).getString("ws_apps", "[]"));
        assertEquals(1, saved.length());
        assertEquals("1001", saved.getJSONObject(0).getString("device_id"));
    }

    @Test
    public void frameGoesOnlyToTheComponentsThatAcceptItsApi() throws Exception {
        startService(1);
        ComponentName chat = new ComponentName(app, "com.ss.android.im.ImWsReceiver");
        ComponentName other = new ComponentName(app, "com.ss.android.other.OtherReceiver");
        send(0, "ws_app", wsApp("1001", chat, 5, 1));
        // The second app's component accepts only service 6, so a frame for service 5 method 1
        // should match just the first app.
        send(0, "ws_app", wsApp("1002", other, 6, 1));

        byte[] frame = WsChannelProtocol.Frame.newBuilder().setSeqid(7).setLogid(99).setService(5).setMethod(1)
                .addHeaders(WsChannelProtocol.Frame.ExtendedEntry.newBuilder().setKey("conv").setValue("c1").build())
                .setPayloadEncoding("pb").setPayloadType("chat")
                .setPayload(ByteString.copyFromUtf8("hello")).build().toByteArray();
        // Feeds the encoded frame straight into the service's receive path, with no socket
        // involved.
        service.onMessage(frame);

        Intent delivered = awaitStarted(action("com.bytedance.article.wschannel.receive.payload", chat));
        // The extras hold a WsChannelMsg, which can be unparceled only with a class loader that
        // knows its class.
        delivered.setExtrasClassLoader(WsChannelMsg.class.getClassLoader());
        WsChannelMsg msg = delivered.getParcelableExtra("payload");
        assertEquals(99, msg.getLogId());
        assertEquals("conv", msg.getMsgHeaders().get(0).getKey());
        assertEquals("c1", msg.getMsgHeaders().get(0).getValue());
        assertEquals("chat", msg.getPayloadType());
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), msg.getPayload());
        // Checks every intent collected so far: none may carry the payload to the service-6
        // component.
        for (Intent intent : started) {
            assertFalse(action("com.bytedance.article.wschannel.receive.payload", other).test(intent));
        }
    }

    @Test
    public void payloadSentThroughTheAppBridgeReportsItsResult() throws Exception {
        startService(1);
        // Makes bindService for WsChannelService return this service's binder, so WsAppManager
        // reaches this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WsChannelService.class), service.onBind(new Intent()));
        ComponentName sender = new ComponentName(app, "com.ss.android.im.ImWsReceiver");
        WsChannelMsg msg = new WsChannelMsg();
        msg.setService(5);
        msg.setMethod(2);
        msg.setPayload("ping".getBytes(StandardCharsets.UTF_8));
        // The send result is reported back to this component.
        msg.setReplayToComponentName(sender);

        WsAppManager.getInstance().sendPayload(app, msg);

        Intent result = awaitStarted(action("com.bytedance.article.wschannel.send.payload", sender));
        // The stand-in push library never connects, so the send fails.
        assertFalse(result.getBooleanExtra("send_result", true));
        // The result identifies its payload by the MD5 hex of the bytes, not by the bytes
        // themselves.
        assertEquals(Md5Utils.md5Hex("ping".getBytes(StandardCharsets.UTF_8)), result.getStringExtra("payload_md5"));
    }

    @Test
    public void disabledChannelOpensNoConnection() throws Exception {
        startService(0);
        ComponentName receiver = new ComponentName(app, "com.ss.android.im.ImWsReceiver");

        send(0, "ws_app", wsApp("1001", receiver, 5, 1));
        // With no intent to wait for, a fixed pause followed by idling gives any connection
        // attempt time to show up.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next;
        // Every started intent is checked, and any connection report to the receiver fails the
        // test.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            assertFalse(action("com.bytedance.article.wschannel.receive.connection", receiver).test(next));
        }
        // Even with the channel off, the service still saves the registration.
        assertTrue(MultiProcessSharedProvider.getReader(app).getString("ws_apps", "").contains("1001"));
    }

    @Test
    public void channelTurnedOnLaterBySettingsConnectsTheRegisteredApps() throws Exception {
        startService(0);
        ComponentName receiver = new ComponentName(app, "com.ss.android.im.ImWsReceiver");
        send(0, "ws_app", wsApp("1001", receiver, 5, 1));

        // The server's settings switch the channel on; the app tells of the change as it does for
        // frontier_urls.
        MultiProcessSharedProvider.edit(app).putInt("frontier_enabled", 1).apply();
        // Notifies on the content URI that the app's depend gives for frontier_enabled read as an
        // int.
        app.getContentResolver().notifyChange(
                WsChannelHelper.getDepend().getContentUri(app, "frontier_enabled", int.class), null);

        // The app registered while the channel was off gets connected without registering again.
        Intent connecting = awaitStarted(action("com.bytedance.article.wschannel.receive.connection", receiver));
        assertEquals(FRONTIER_URL, new JSONObject(connecting.getStringExtra("connection")).getString("url"));
    }
}
