/*
 * Shows each publisher dialog through the IPublishDepend proxy, clicks its first entry, and
 * follows the compose screen that entry starts to the post the server receives. setUp starts the
 * server, signs in, starts watching the send queue and builds a bare host Activity for the
 * dialogs. After a dialog is shown, clickEntry must run before sendFromComposeScreen. The first
 * reads the latest dialog, and the second reads the next activity started from host. The two tests
 * differ only in the dialog shown and in the from_where and concern_id the post must carry.
 */
package com.ss.android.publish.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.article.common.module.IPublishDepend;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.publish.R;
import com.ss.android.publish.send.SendQueue;
import com.ss.android.publish.send.TTSendPostActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import server.Net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The publisher dialogs (feed and concern): the text entry opens the compose screen, whose post carries the entrance. */
@RunWith(RobolectricTestRunner.class)
public class PublisherDialogTest {

    private SendQueue queue;
    private Activity host;

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000005", "Ed");
        // Watching starts before any post is sent in the test. The tests later read result codes
        // from queue.codes by index after awaiting that many sends.
        queue = SendQueue.watch();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static IPublishDepend publish() {
        // Returns whatever DependLocator binds to IPublishDepend, so the dialogs are reached
        // through that interface rather than a concrete class.
        return DependLocator.getOrCreateProxy(IPublishDepend.class);
    }

    /** Clicks the entry at this position of the dialog just shown; returns the dialog. */
    private static Dialog clickEntry(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idles the main looper so the dialog's list is laid out and its view holders bound before
        // one is looked up by position.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.publish_entry_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return dialog;
    }

    /** Sends text from the compose screen the entry started; returns what the server got. */
    private ApiServer.Req sendFromComposeScreen(String text) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails at once if the entry started anything other than the compose screen.
        assertEquals(TTSendPostActivity.class.getName(), intent.getComponent().getClassName());
        TTSendPostActivity compose = Robolectric.buildActivity(TTSendPostActivity.class, intent).setup().get();
        ((EditText) compose.findViewById(R.id.content_edit_text)).setText(text);
        ((SSTitleBar) compose.findViewById(R.id.publish_title_bar)).rightButton.performClick();
        // Blocks until one send has finished. Code 0 at index 0 is then required before the
        // request is read.
        queue.await(1);
        assertEquals(0, (int) queue.codes.get(0));
        // Takes the last request to the post endpoint, which is this test's own post because each
        // test sends exactly one.
        return Net.last("/zhenzhen/publish/post/v4/");
    }

    @Test
    public void feedDialogTextEntryPostsFromTheFeed() {
        publish().showMediaMakerDialog(host, "关注", null, new JSONObject());
        Dialog dialog = clickEntry(0);
        assertFalse(dialog.isShowing());

        ApiServer.Req post = sendFromComposeScreen("from the feed");
        assertEquals("from the feed", post.param("content"));
        // The feed dialog is expected to send from_where 2 and no concern, given as concern_id 0.
        assertEquals("2", post.param("from_where"));
        assertEquals("0", post.param("concern_id"));
    }

    @Test
    public void concernDialogTextEntryPostsToTheConcern() {
        // 77 is the concern id handed to the dialog, and the post below must carry it back as
        // concern_id.
        publish().showMediaMakerConcernDialog(host, "关注", null, new JSONObject(), 77L, null, 0, "circle");
        Dialog dialog = clickEntry(0);
        assertFalse(dialog.isShowing());

        ApiServer.Req post = sendFromComposeScreen("in the circle");
        assertEquals("77", post.param("concern_id"));
        // This dialog sends from_where 6 where the feed dialog sends 2, so the value tells the two
        // entrances apart.
        assertEquals("6", post.param("from_where"));
    }
}
