/*
 * Tests the WebBridge that a page's web view exposes to its scripts under the name ttJSCore. setUp
 * opens the demo app, takes the current page and fetches the bridge object registered on its web
 * view through the shadow. Calls that create or remove native views return at once and finish
 * their work on the main looper. Tests therefore idle the looper before looking up views by id in
 * the page's native view manager.
 */
package com.tt.appbrand;

import android.widget.EditText;

import com.tt.appbrand.video.TTVideoView;
import com.tt.appbrand.webbridge.WebBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a page's scripts call on "ttJSCore": the route, and native views over the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private WebViewManager.IRender page;
    private WebBridge bridge;

    @Before
    public void setUp() throws Exception {
        InstalledApp.open();
        page = InstalledApp.currentPage();
        bridge = (WebBridge) shadowOf(page.getWebView()).getJavascriptInterface("ttJSCore");
    }

    @Test
    public void currentRouteIsThePagesPath() throws Exception {
        assertEquals("pages/index/index", new JSONObject(bridge.invoke("getCurrentRoute", "{}", 1)).getString("route"));
    }

    @Test
    public void textAreaIsInsertedAndRemovedOnHideKeyboard() throws Exception {
        // insertTextArea gives no direct answer. Its reply, with the new inputId, reaches the page
        // as a javascript: url carrying callback id 2.
        assertEquals("", bridge.invoke("insertTextArea",
                "{\"value\":\"hi\",\"style\":{\"left\":10,\"top\":20,\"width\":200,\"height\":40}}", 2));
        ShadowLooper.idleMainLooper();
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(loaded.startsWith("javascript:"));
        // Decodes that url and takes the JSON object passed after '2' to read the inputId the text
        // area was given.
        int inputId = new JSONObject(android.net.Uri.decode(loaded).replaceAll("(?s).*'2',(\\{.*\\})\\).*", "$1")).getInt("inputId");
        EditText input = (EditText) page.getNativeViewManager().getView(inputId);
        assertEquals("hi", input.getText().toString());

        // hideKeyboard for that id also takes the text area away, which the null lookup below
        // checks after the looper runs.
        assertEquals("", bridge.invoke("hideKeyboard", "{\"inputId\":" + inputId + "}", 3));
        ShadowLooper.idleMainLooper();
        assertNull(page.getNativeViewManager().getView(inputId));
    }

    @Test
    public void videoPlayerIsInsertedOverThePage() throws Exception {
        // Unlike the text area, the video player answers directly with its errMsg. Its view is
        // found under the caller's videoPlayerId, 77.
        JSONObject reply = new JSONObject(bridge.invoke("insertVideoPlayer",
                "{\"videoPlayerId\":77,\"src\":\"http://v.example/a.mp4\",\"position\":{\"left\":0,\"top\":0,\"width\":320,\"height\":180}}", 4));
        assertEquals("insertVideoPlayer:ok", reply.getString("errMsg"));
        ShadowLooper.idleMainLooper();
        assertTrue(page.getNativeViewManager().getView(77) instanceof TTVideoView);
    }

    @Test
    public void callsWithoutArgumentsAnswerEmpty() {
        // Unparsable params and unknown call names both answer an empty string rather than
        // throwing.
        assertEquals("", bridge.invoke("removeTextArea", "not json", 5));
        assertEquals("", bridge.invoke("noSuchCall", "{}", 6));
    }
}
