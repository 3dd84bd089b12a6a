/*
 * Drives the update detail screen under Robolectric, with the Net helper started before each test.
 * open builds the activity for an id and pumps the main looper until the state text stops showing
 * its loading message. Two helpers read the comment list through its adapter. One test checks a
 * loaded post and its two comments; the other opens an id with no post, checks the failure text,
 * then taps the state view to start another load.
 */
package com.ss.android.article.base.feature.update.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Net;

/** A "talk" link's screen: the post and its comments, and a post that cannot be loaded. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDetailActivityTest {

    @Before
    public void setUp() {
        Net.start();
    }

    /**
     * Builds and sets up the activity with the id extra. It then idles the main looper in 10 ms
     * steps while the state view is visible and still reads the loading text. It gives up after 10
     * seconds, so a load that never finishes ends in a failed assertion instead of a hang.
     */
    private static UpdateDetailActivity open(long id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateDetailActivity.class);
        intent.putExtra("id", id);
        UpdateDetailActivity activity = Robolectric.buildActivity(UpdateDetailActivity.class, intent).setup().get();
        TextView state = (TextView) activity.findViewById(R.id.update_detail_state);
        String loading = activity.getString(R.string.update_detail_loading);
        long end = System.currentTimeMillis() + 10_000;
        while (loading.equals(state.getText().toString()) && state.getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    /** The comments the screen lists, and the text of the row at position as the list shows it. */
    static int commentCount(UpdateDetailActivity activity) {
        // The count is the adapter's, not the laid-out children, so rows off screen still count.
        return ((ListView) activity.findViewById(R.id.update_detail_comments)).getAdapter().getCount();
    }

    static String commentText(UpdateDetailActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.update_detail_comments);
        // The adapter builds a fresh row with no recycled view, so the text is what the list would
        // bind at that position even if the row was never laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.update_comment_text)).getText().toString();
    }

    @Test
    public void showsThePostAndItsComments() throws Exception {
        UpdateDetailActivity activity = open(7101L);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.update_detail_content).getVisibility());
        assertEquals("Campus News", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.content)).getText().toString()
                .startsWith("The library stays open"));
        assertEquals(2, commentCount(activity));
        assertEquals("Is the cafe open too?", commentText(activity, 1));
        // With two comments present, the empty-list message must stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.update_detail_no_comments).getVisibility());
    }

    @Test
    public void unknownPostShowsTheFailureAndATapTriesAgain() throws Exception {
        UpdateDetailActivity activity = open(9999L);
        TextView state = (TextView) activity.findViewById(R.id.update_detail_state);
        assertEquals(activity.getString(R.string.update_detail_load_failed), state.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.update_detail_content).getVisibility());

        // No idling follows the click, so the state is read just after the retry starts and must
        // show the loading text again.
        state.performClick();

        assertEquals(activity.getString(R.string.update_detail_loading), state.getText().toString());
        // The retry request must carry the same id; 0 is only the fallback used when the parameter
        // is absent.
        assertEquals(9999L, Net.last("/2/data/update_detail/").longParam("id", 0L));
    }
}
