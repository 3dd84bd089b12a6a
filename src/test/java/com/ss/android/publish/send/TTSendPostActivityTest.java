/*
 * Drives the compose screen through its views and checks what the local test server recorded. Each
 * test starts the server, signs a user in and hooks a new SendQueue to the app's send listener.
 * Sending runs in the background, so tests wait on the queue for one result before reading the
 * last request to the publish path. The empty-post test instead settles the network and expects no
 * request at all.
 */
package com.ss.android.publish.send;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.publish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The compose screen: text typed and sent reaches the server's publish endpoint and the feed. */
@RunWith(RobolectricTestRunner.class)
public class TTSendPostActivityTest {

    /**
     * A new queue for each test, so its count of results starts at zero.
     */
    private SendQueue queue;

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "Ann");
        queue = SendQueue.watch();
    }

    private static TTSendPostActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTSendPostActivity.class);
        return Robolectric.buildActivity(TTSendPostActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper until one post result has arrived, then returns the last request
     * recorded for the publish endpoint, which is null if none was made.
     */
    private ApiServer.Req awaitPost() {
        queue.await(1);
        return Net.last("/zhenzhen/publish/post/v4/");
    }

    @Test
    public void sendingTextPublishesThePost() throws Exception {
        TTSendPostActivity activity = open();
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText("hello campus");

        ((SSTitleBar) activity.findViewById(R.id.publish_title_bar)).rightButton.performClick();

        // The screen finishes with RESULT_OK as soon as the button is clicked, before the upload
        // is awaited; the request itself is only checked after awaitPost.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ApiServer.Req post = awaitPost();
        assertNotNull(post);
        assertEquals("hello campus", post.param("content"));
    }

    @Test
    public void emptyPostIsRefusedWithATip() throws Exception {
        TTSendPostActivity activity = open();

        ((SSTitleBar) activity.findViewById(R.id.publish_title_bar)).rightButton.performClick();

        // With no text the screen stays open and shows the publish_content_empty tip as a toast.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.publish_content_empty), ShadowToast.getTextOfLatestToast());
        // Settling lets any pending request land first, so the null check below cannot pass merely
        // because a send was still in flight.
        Net.settle();
        assertNull(Net.last("/zhenzhen/publish/post/v4/"));
    }

    private static void send(TTSendPostActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText(text);
        ((SSTitleBar) activity.findViewById(R.id.publish_title_bar)).rightButton.performClick();
    }

    @Test
    public void chosenPrivacyIsSentWithThePost() throws Exception {
        TTSendPostActivity activity = open();
        // Tapping the privacy row starts the privacy-setting screen for a result; the test builds
        // that screen from the captured intent and hands its result back by hand with
        // receiveResult.
        activity.findViewById(R.id.privacy_container).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ZZPrivacySettingActivity.class.getName(), request.intent.getComponent().getClassName());

        ZZPrivacySettingActivity privacy = Robolectric.buildActivity(ZZPrivacySettingActivity.class, request.intent).setup().get();
        // The friend line is chosen, then the title bar's right button confirms it, which must set
        // RESULT_OK.
        privacy.findViewById(R.id.publish_friend_line).performClick();
        ((SSTitleBar) privacy.findViewById(R.id.publish_title_bar)).rightButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(privacy).getResultIntent());
        // After the result arrives the label reads privacy_option_1, and the same choice goes out
        // as privacy_status "1".
        assertEquals(activity.getString(R.string.privacy_option_1),
                ((TextView) activity.findViewById(R.id.privacy_text)).getText().toString());

        send(activity, "friends only");
        ApiServer.Req post = awaitPost();
        assertEquals("1", post.param("privacy_status"));
    }

    @Test
    public void chosenPlaceIsSentWithThePost() throws Exception {
        TTSendPostActivity activity = open();
        // A place at 39.9, 116.4 titled "Library" is delivered straight to the first fragment's
        // onActivityResult with request code 2, so no place picker is opened.
        PoiItem place = new PoiItem("p1", new LatLonPoint(39.9, 116.4), "Library", "North gate");
        Intent data = new Intent().putExtra("selected_poi_item", place);
        activity.getSupportFragmentManager().getFragments().get(0).onActivityResult(2, Activity.RESULT_OK, data);

        send(activity, "at the library");
        ApiServer.Req post = awaitPost();
        // The place's title is sent as detail_pos and its latitude as text, compared here within
        // 0.001.
        assertEquals("Library", post.param("detail_pos"));
        assertEquals(39.9, Double.parseDouble(post.param("latitude")), 0.001);
    }
}
