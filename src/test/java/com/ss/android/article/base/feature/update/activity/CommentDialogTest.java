/*
 * Robolectric tests that sign in, open UpdateDetailActivity for an update id, tap its write button
 * and type into the comment dialog that appears. send then taps confirm and polls until the
 * dialog's loading frame is gone. The write helper stores the activity and dialog in fields that
 * send and the assertions use, so it must run first. Update 7101 is expected to hold two comments
 * on the fake server, while posting to 9999 is expected to fail. Comment counts and texts are read
 * through helpers of UpdateDetailActivityTest.
 */
package com.ss.android.article.base.feature.update.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ss.android.article.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.Net;

/** The comment editor an update's comment box opens: a comment posted and listed, a blank one, a failed one kept as a draft. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    private UpdateDetailActivity activity;
    private Dialog dialog;

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Polls for at most ten seconds, idling the main looper between checks; on timeout it
        // returns quietly and leaves the failure to the following asserts.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs in, opens the update's page and its comment box, and types the text. */
    private EditText write(long updateId, String text) {
        // Each test signs in before the page is opened.
        Net.signInApp("13800000021", "Mei");
        Intent intent = new Intent().putExtra("id", updateId);
        activity = Robolectric.buildActivity(UpdateDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.update_detail_write).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment box is a dialog, so it is taken as the latest dialog shown after the looper
        // ran.
        dialog = ShadowDialog.getLatestDialog();
        EditText edit = (EditText) dialog.findViewById(R.id.comment_edit);
        edit.setText(text);
        return edit;
    }

    private void send() throws InterruptedException {
        dialog.findViewById(R.id.confirm).performClick();
        View progress = dialog.findViewById(R.id.loading_frame);
        // The send counts as finished once the loading frame is hidden.
        await(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void commentIsPostedAndListedOnTheUpdate() throws Exception {
        write(7101L, "  See you at the library ");
        assertTrue(dialog.findViewById(R.id.confirm).isEnabled());
        send();

        // The server must receive the text trimmed: "  See you at the library " is sent as "See
        // you at the library".
        assertEquals("See you at the library", Net.last("/2/data/update_comment/").form.get("content"));
        assertFalse(dialog.isShowing());
        // The update's comment list grows from two to three, and the new comment sits at index 2.
        await(() -> UpdateDetailActivityTest.commentCount(activity) == 3);
        assertEquals("See you at the library", UpdateDetailActivityTest.commentText(activity, 2));
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        EditText edit = write(7101L, "   ");
        // Whitespace-only text leaves confirm disabled; clicking it anyway must send nothing and
        // keep the dialog open.
        assertFalse(dialog.findViewById(R.id.confirm).isEnabled());
        send();

        assertNull(Net.last("/2/data/update_comment/"));
        assertTrue(dialog.isShowing());
        // The spaces are expected to be cleared from the box.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void failedPostStaysOpenAndItsTextComesBackAsADraft() throws Exception {
        EditText edit = write(9999L, "Lost words");
        send();

        // The failed request still went out, with the update id as its id parameter.
        assertEquals(9999L, Net.last("/2/data/update_comment/").longParam("id", 0L));
        assertTrue(dialog.isShowing());
        assertEquals("Lost words", edit.getText().toString());

        // After the dialog is dismissed and the box reopened, the same EditText object is read, so
        // the test expects the dialog's view to be reused with the unsent text kept as a draft.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.update_detail_write).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lost words", edit.getText().toString());
    }
}
