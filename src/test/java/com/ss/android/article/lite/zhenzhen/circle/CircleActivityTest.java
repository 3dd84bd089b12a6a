/*
 * Opens a circle the way the app does, through AppNavigator.openCircle from a plain activity, then
 * builds CircleActivity from the intent that call started. After the network settles, the header
 * must show the board's name and description. The post list request must also carry the board id
 * as a parameter.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A circle: its board's header over the board's posts. */
@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {
    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
    }

    @Test
    public void aCircleShowsItsBoardAndLoadsItsPosts() {
        CircleBoard board = new CircleBoard();
        board.id = 7;
        board.name = "摄影";
        board.desc = "拍你所见";
        Activity from = Robolectric.setupActivity(Activity.class);
        // The intent is taken from the launching activity rather than built here, so the extras
        // put in by the navigator are the ones under test.
        AppNavigator.getInstance().openCircle(from, board);
        Intent started = shadowOf(from).getNextStartedActivity();

        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class, started).setup().get();
        Net.settle();

        assertEquals("摄影", ((TextView) activity.findViewById(R.id.kt)).getText().toString());
        assertEquals("拍你所见", ((TextView) activity.findViewById(R.id.ku)).getText().toString());
        // board.id 7 must go out as the string "7" in the board_id parameter of the discovery list
        // request.
        assertEquals("7", Net.last("/zhenzhen/discovery/list/v5/").param("board_id"));
    }
}
