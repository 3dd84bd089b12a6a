/*
 * Sends reposts through the IPublishDepend proxy. repost builds a draft with an fw_id extra via
 * PublishManager.createDraft, queues it with addSendTTPostTask, then starts the queue. The first
 * test signs in beforehand and checks the request on the repost endpoint, and that the plain post
 * endpoint saw nothing. The second sends before signing in and expects the failure to open
 * TTDialogHolderActivity from the registered front activity. It then signs in, confirms the dialog
 * and waits for the second send to succeed.
 */
package com.ss.android.publish.send;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.common.module.IPublishDepend;
import com.ss.android.newmedia.depend.DependLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A post with repost extras goes to the repost endpoint; a failed one offers a retry that sends it again. */
@RunWith(RobolectricTestRunner.class)
public class RepostTest {

    private static final String REPOST = "/ugc/publish/repost/v4/commit/";
    private SendQueue queue;

    @Before
    public void setUp() {
        Net.start();
        // setUp does not sign in; each test signs in at the point it needs.
        queue = SendQueue.watch();
    }

    /** Queues a repost of item 9001 with this comment, through the app's publish interface. */
    private static void repost(String comment) {
        HashMap<String, String> extras = new HashMap<>();
        // fw_id marks the draft as a repost of item 9001 and is expected back as a request
        // parameter.
        extras.put("fw_id", "9001");
        UgcPost post = PublishManager.createDraft("", comment, null, null, null, null, null, extras, null, null,
                null, 0, false, -1L, true, null, null, null);
        IPublishDepend publish = DependLocator.getOrCreateProxy(IPublishDepend.class);
        // The draft is queued first, and the queue is started on the next line.
        publish.addSendTTPostTask(RuntimeEnvironment.getApplication(), post, true, "", 0L, 0, "{}", false);
        publish.startSendTTPostTask(RuntimeEnvironment.getApplication());
    }

    @Test
    public void repostGoesToTheRepostEndpoint() {
        Net.signIn("13800000006", "Fay");
        repost("worth reading");
        queue.await(1);

        assertEquals(0, (int) queue.codes.get(0));
        ApiServer.Req r = Net.last(REPOST);
        assertEquals("worth reading", r.param("content"));
        assertEquals("9001", r.param("fw_id"));
        // A repost must not also reach the ordinary post endpoint.
        assertNull(Net.last("/zhenzhen/publish/post/v4/"));
    }

    @Test
    public void failedRepostIsRetriedFromItsDialog() {
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers front as the resumed main activity, from which the test then expects the
        // dialog activity to be started.
        AppContext.getInstance().onMainActivityResumed(front);
        repost("try again");
        queue.await(1);
        // The failure shows up as a started TTDialogHolderActivity, not as a dialog on front
        // itself.
        Intent dialog = shadowOf(front).getNextStartedActivity();
        assertEquals(TTDialogHolderActivity.class.getName(), dialog.getComponent().getClassName());

        // Building the holder activity brings up its alert dialog. Signing in only now lets the
        // retry succeed where the first try failed.
        Robolectric.buildActivity(TTDialogHolderActivity.class, dialog).setup();
        Net.signIn("13800000006", "Fay");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // await(2) also waits for the retry, so codes index 1 holds the retried send's result.
        queue.await(2);

        assertEquals(0, (int) queue.codes.get(1));
        // The last repost request is the retry, and it carries the same comment as the first try.
        assertEquals("try again", Net.last(REPOST).param("content"));
    }
}
