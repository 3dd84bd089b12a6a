/*
 * Checks the failed-post dialog end to end: the activity is built from the intent its own factory
 * method makes, the newest alert dialog is taken from Robolectric's record, its message view is
 * read, and its negative button is clicked.
 */
package com.ss.android.publish.send;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The failed-post dialog: it shows the server's message, and giving up closes it. */
@RunWith(RobolectricTestRunner.class)
public class TTDialogHolderActivityTest {

    @Test
    public void showsTheErrorAndGivingUpCloses() {
        // The text passed to createIntent is what the dialog is expected to show as its message.
        TTDialogHolderActivity activity = Robolectric.buildActivity(TTDialogHolderActivity.class,
                TTDialogHolderActivity.createIntent(RuntimeEnvironment.getApplication(), 42L, "server busy")).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("server busy", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Effects of the click may be posted to the main looper, so it is drained before the
        // activity is checked as finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
