/*
 * Tests drafts of posts the server refused. failedDraft opens TTSendPostActivity, types the text
 * and taps the title bar's right button while nobody is signed in. It then waits for that send's
 * result on the SendQueue watcher and looks up the failed draft by its content. One test signs in
 * and resends through DraftPostUtils, expecting a second publish request and an empty draft list.
 * The other deletes the draft and expects it gone, with no further request.
 */
package com.ss.android.mediamaker.draft;

import android.widget.EditText;

import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.publish.R;
import com.ss.android.publish.send.PostDraftManager;
import com.ss.android.publish.send.SendQueue;
import com.ss.android.publish.send.TTSendPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post the server refused stays as a failed draft, which can be sent again or deleted. The
 * send queue's results are awaited through the app's own send listener (SendQueue).
 */
@RunWith(RobolectricTestRunner.class)
public class DraftPostUtilsTest {

    /**
     * Created before any send so it sees every result: await(1) and await(2) wait for the first
     * and second results, and codes.get(1) is the second result's code.
     */
    private SendQueue queue;

    @Before
    public void setUp() {
        Net.start();
        queue = SendQueue.watch();
    }

    /**
     * Counts the publish requests the fake server received, iterating under the received list's
     * own lock so the walk does not race with the server recording requests.
     */
    private static int posts() {
        int n = 0;
        synchronized (ApiServer.get().received) {
            for (ApiServer.Req r : ApiServer.get().received) {
                if (r.path.equals("/zhenzhen/publish/post/v4/")) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Sends a post while nobody is signed in, so the server refuses it; returns its draft. */
    private TTPostDraft failedDraft(String text) {
        TTSendPostActivity activity = Robolectric.buildActivity(TTSendPostActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText(text);
        ((SSTitleBar) activity.findViewById(R.id.publish_title_bar)).rightButton.performClick();
        queue.await(1);
        return failed(text);
    }

    /**
     * Returns the first draft whose post has this content and is marked failed, or null if there
     * is none. Drafts without a post are skipped.
     */
    private static TTPostDraft failed(String text) {
        for (TTPostDraft d : PostDraftManager.getInstance().getDrafts()) {
            if (d.mPost != null && text.equals(d.mPost.content) && d.mPost.isFailed) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void failedPostIsResentFromItsDraft() {
        TTPostDraft draft = failedDraft("second try");
        assertEquals(1, posts());

        // After signing in, the server accepts the resend. Result code 0, two publish requests,
        // and no drafts left together show that the draft was consumed.
        Net.signIn("13800000003", "Cy");
        DraftPostUtils.resendPost(RuntimeEnvironment.getApplication(), draft.mPost);
        queue.await(2);

        assertEquals(0, (int) queue.codes.get(1));
        assertEquals(2, posts());
        assertEquals("second try", Net.last("/zhenzhen/publish/post/v4/").param("content"));
        assertTrue(PostDraftManager.getInstance().getDrafts().isEmpty());
    }

    @Test
    public void deletedDraftIsGone() {
        TTPostDraft draft = failedDraft("never mind");

        // Delete marks the post deleted, and after the main looper runs the draft can no longer be
        // found. The publish count stays at the single failed send.
        DraftPostUtils.deletePost(RuntimeEnvironment.getApplication(), draft.mPost);
        shadowOf(getMainLooper()).idle();

        assertTrue(draft.mPost.isDeleted);
        assertNull(failed("never mind"));
        assertEquals(1, posts());
    }
}
