/*
 * Opens the board chooser against the test server and checks both outcomes of its board list
 * request. With the default reply, the list holds three boards, and a tap finishes the activity
 * with RESULT_OK and the tapped board as a Serializable extra. When the route throws an HTTP 500,
 * the list stays empty and the activity stays open.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Activity;
import android.widget.ListView;

import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the board of a post: the boards the server lists, and the one tapped going back. */
@RunWith(RobolectricTestRunner.class)
public class SquareChooseActivityTest {

    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
    }

    @Test
    public void tappedBoardGoesBackToTheCaller() {
        SquareChooseActivity activity = Robolectric.buildActivity(SquareChooseActivity.class).setup().get();
        Net.settle();
        ListView list = activity.findViewById(R.id.ml);
        // Confirms that the board list request went out before the count of three rows is trusted.
        assertNotNull(Net.last("/zhenzhen/square/board_list/"));
        assertEquals(3, list.getAdapter().getCount());

        // Position 1 is the second board in the reply, and its name is what the result must carry.
        shadowOf(list).performItemClick(1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CircleBoard board = (CircleBoard) shadowOf(activity).getResultIntent()
                .getSerializableExtra("key_circle_board");
        assertEquals("学习交流", board.name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedRequestLeavesTheListEmptyAndTheScreenOpen() {
        // Rerouting before the activity is built makes its board request fail with status 500 from
        // the start.
        ApiServer.get().route("/zhenzhen/square/board_list/", r -> {
            throw new ApiServer.HttpError(500, "broken");
        });
        SquareChooseActivity activity = Robolectric.buildActivity(SquareChooseActivity.class).setup().get();
        Net.settle();
        ListView list = activity.findViewById(R.id.ml);
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }
}
