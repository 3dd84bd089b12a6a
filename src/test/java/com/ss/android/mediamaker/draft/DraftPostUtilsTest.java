package com.ss.android.mediamaker.draft;

import android.widget.EditText;

import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.article.common.model.ugc.TTPostDraft;
import com.ss.android.publish.R;
import com.ss.android.publish.send.PostDraftManager;
import com.ss.android.publish.send.TTSendPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post the server refused stays as a failed draft, which can be sent again or deleted. */
@RunWith(RobolectricTestRunner.class)
public class DraftPostUtilsTest {

    @Before
    public void setUp() {
        Net.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Net.settle();
            Thread.sleep(20);
        }
    }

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
    private static TTPostDraft failedDraft(String text) throws InterruptedException {
        TTSendPostActivity activity = Robolectric.buildActivity(TTSendPostActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content_edit_text)).setText(text);
        ((SSTitleBar) activity.findViewById(R.id.publish_title_bar)).rightButton.performClick();
        await(() -> failed(text) != null);
        return failed(text);
    }

    private static TTPostDraft failed(String text) {
        List<TTPostDraft> drafts = PostDraftManager.getInstance().getDrafts();
        if (drafts != null) {
            for (TTPostDraft d : drafts) {
                if (d.mPost != null && text.equals(d.mPost.content) && d.mPost.isFailed) {
                    return d;
                }
            }
        }
        return null;
    }

    @Test
    public void failedPostIsResentFromItsDraft() throws Exception {
        TTPostDraft draft = failedDraft("second try");
        assertEquals(1, posts());

        Net.signIn("13800000003", "Cy");
        DraftPostUtils.resendPost(RuntimeEnvironment.getApplication(), draft.mPost);
        await(() -> PostDraftManager.getInstance().getDrafts().isEmpty());

        assertEquals(2, posts());
        assertEquals("second try", Net.last("/zhenzhen/publish/post/v4/").param("content"));
        assertTrue(PostDraftManager.getInstance().getDrafts().isEmpty());
    }

    @Test
    public void deletedDraftIsGone() throws Exception {
        TTPostDraft draft = failedDraft("never mind");

        DraftPostUtils.deletePost(RuntimeEnvironment.getApplication(), draft.mPost);
        await(() -> draft.mPost.isDeleted && failed("never mind") == null);

        assertTrue(draft.mPost.isDeleted);
        assertEquals(null, failed("never mind"));
        assertEquals(1, posts());
    }
}
