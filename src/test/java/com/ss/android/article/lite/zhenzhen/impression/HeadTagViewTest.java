/*
 * Builds a HeadTagView in code inside a bare Activity and gives it a CircleBoard. It checks that
 * the board's name is visible and that tapping mImg starts CircleActivity with the same board
 * under "data".
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.article.lite.zhenzhen.circle.CircleActivity;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A circle's head tag: it shows the board's name and its icon opens the circle. */
@RunWith(RobolectricTestRunner.class)
public class HeadTagViewTest {

    @Test
    public void showsTheBoardAndItsIconOpensTheCircle() {
        // A plain Activity is enough here because the view is created in code, with no layout
        // inflated.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleBoard board = new CircleBoard();
        board.id = 7;
        board.name = "摄影圈";
        HeadTagView tag = new HeadTagView(host);
        tag.setData(board);

        assertTrue(ImpressionTestSupport.shows(tag, "摄影圈"));
        tag.mImg.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), next.getComponent().getClassName());
        // The board's id of 7 has to come back from the intent's serialized "data" extra.
        assertEquals(7, ((CircleBoard) next.getSerializableExtra("data")).id);
    }
}
