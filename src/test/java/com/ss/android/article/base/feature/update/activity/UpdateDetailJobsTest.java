/*
 * Exercises the actions on an update's page against the Net helper. Each test signs in (or only
 * starts Net), may seed comments through CommentTask, then opens the page and waits until its
 * controller holds a detail. It then taps views and uses Net.waitFor for the expected request or
 * model change. Each test checks both the request the server saw and the state the controller or
 * the list ended with. The counts rely on update 7101 starting with two comments.
 */
package com.ss.android.article.base.feature.update.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.update.model.Comment;
import com.ss.android.article.base.feature.update.model.Reply;
import com.ss.android.article.base.feature.update.task.CommentTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Net;

/** The jobs of an update's page: reply to a comment, digg the update, delete one's own comment, load more comments. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDetailJobsTest {

    private static UpdateDetailActivity open(long id) throws Exception {
        Intent intent = new Intent().putExtra("id", id);
        UpdateDetailActivity activity = Robolectric.buildActivity(UpdateDetailActivity.class, intent).setup().get();
        // Waiting on the controller's detail rather than on a view lets tests read the loaded
        // model directly. Later reads of detail.item dereference it without a null check, so this
        // wait must come first.
        Net.waitFor(() -> activity.controller.detail != null);
        return activity;
    }

    /** Posts a comment of the signed-in user on update id, as the editor's task does. */
    private static void post(long id, String text) {
        Comment comment = new Comment(id);
        comment.content = text;
        // run() executes on the test thread, so the comment is stored before the page opens and
        // comes back in the page's first load.
        new CommentTask(RuntimeEnvironment.getApplication(), comment).run();
    }

    /** Taps the text of the comment row at position, as the list shows it. */
    private static void tapComment(UpdateDetailActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.update_detail_comments);
        // The row is built fresh from the adapter, so the click reaches the text's listener
        // without any layout. Idling afterwards lets the dialog or alert that the click opens
        // appear.
        list.getAdapter().getView(position, null, list).findViewById(R.id.update_comment_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingAnotherUsersCommentRepliesToIt() throws Exception {
        Net.signInApp("13800000031", "Mei");
        UpdateDetailActivity activity = open(7101L);

        tapComment(activity, 0);
        // The latest dialog is the reply editor that the tap on another user's comment opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("Yes, until ten");
        dialog.findViewById(R.id.confirm).performClick();
        Net.waitFor(() -> Net.last("/2/data/update_comment/") != null);

        assertEquals("Yes, until ten", Net.last("/2/data/update_comment/").form.get("content"));
        // Tapping row 0 makes the reply carry that comment's id as reply_comment_id; 0 is only the
        // absent-parameter fallback.
        assertEquals(710101L, Net.last("/2/data/update_comment/").longParam("reply_comment_id", 0L));
    }

    @Test
    public void diggIsSentAndCounted() throws Exception {
        Net.signInApp("13800000032", "Mei");
        UpdateDetailActivity activity = open(7101L);

        activity.findViewById(R.id.digg).performClick();
        // The digg count goes from 0 to 1 once the request returns, and the item must also end up
        // marked as selected.
        Net.waitFor(() -> activity.controller.detail.item.diggCount == 1);

        assertEquals(7101L, Net.last("/2/data/update_digg/").longParam("id", 0L));
        assertTrue(activity.controller.detail.item.selected);
    }

    @Test
    public void failedDiggShowsTheUpdateUndiggedAgain() throws Exception {
        // Net is started but nobody signs in. The digg request is still sent, and the test expects
        // the item to go back to unselected with a count of 0.
        Net.start();
        UpdateDetailActivity activity = open(7101L);

        activity.findViewById(R.id.digg).performClick();
        Net.waitFor(() -> !activity.controller.detail.item.selected);

        assertNotNull(Net.last("/2/data/update_digg/"));
        assertEquals(0, activity.controller.detail.item.diggCount);
    }

    @Test
    public void ownCommentIsDeletedAfterAsking() throws Exception {
        Net.signInApp("13800000033", "Mei");
        // Posting before opening makes the user's own comment the third row, after the update's
        // two existing ones.
        post(7101L, "Typo here");
        UpdateDetailActivity activity = open(7101L);
        assertEquals(3, UpdateDetailActivityTest.commentCount(activity));
        ListView list = (ListView) activity.findViewById(R.id.update_detail_comments);
        // The row's id is taken from the adapter item so the delete request can be matched against
        // it.
        long own = ((Reply) list.getAdapter().getItem(2)).id;

        tapComment(activity, 2);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // On one's own comment the tap opens a confirmation alert instead of the reply editor; its
        // positive button confirms the delete.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.waitFor(() -> UpdateDetailActivityTest.commentCount(activity) == 2);

        assertEquals(own, Net.last("/2/data/delete_update_comment/").longParam("id", 0L));
        // After the removal, row 1 is still the earlier comment, which shows the delete took the
        // right row.
        assertEquals("Is the cafe open too?", UpdateDetailActivityTest.commentText(activity, 1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Net.signInApp("13800000034", "Mei");
        // The 21 posts plus the two existing comments make 23, more than one page of PAGE_SIZE.
        for (int i = 1; i <= 21; i++) {
            post(7101L, "Comment " + i);
        }
        UpdateDetailActivity activity = open(7101L);
        assertEquals(DetailController.PAGE_SIZE, UpdateDetailActivityTest.commentCount(activity));

        ListView list = (ListView) activity.findViewById(R.id.update_detail_comments);
        // Selecting the last loaded row reaches the end of the list, which starts the request for
        // the next page.
        list.setSelection(DetailController.PAGE_SIZE - 1);
        Net.waitFor(() -> UpdateDetailActivityTest.commentCount(activity) == 23);

        // The hardcoded offset of 20 means PAGE_SIZE must be 20. The second page brings the
        // remaining 3 of 23, putting "Comment 21" at position 22, after which canLoadMore is
        // false.
        assertEquals(20L, Net.last("/2/data/update_detail/").longParam("offset", 0L));
        assertEquals("Comment 21", UpdateDetailActivityTest.commentText(activity, 22));
        assertFalse(activity.controller.canLoadMore);
    }
}
