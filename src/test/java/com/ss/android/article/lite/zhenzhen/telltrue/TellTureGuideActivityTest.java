/*
 * Follows the how-to-play link from the first tell-true card. The intent it starts must target
 * TellTureGuideActivity and carry the question's picture URL list under URL_KEY. The guide built
 * from that intent stays open until its next button finishes it.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.quanquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import host.Screen;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The how-to-play link on a tell-true card opens the guide with the question's picture; next past it closes. */
@RunWith(RobolectricTestRunner.class)
public class TellTureGuideActivityTest {

    @Test
    public void guideLinkShowsTheQuestionPictureThenCloses() {
        Net.start();
        Net.signIn("13800000001", "小明").profile.put("school_id", 101L);
        TellTureActivity tellTrue = Robolectric.buildActivity(TellTureActivity.class).setup().get();
        Net.settle();
        RecyclerView list = tellTrue.findViewById(R.id.rv_questions);
        // The tall, exact layout makes the first card's view exist before its link is clicked.
        Screen.layOut(list, 1080, 20000, View.MeasureSpec.EXACTLY);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ub).performClick();

        Intent guide = shadowOf(tellTrue).getNextStartedActivity();
        assertEquals(TellTureGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(Collections.singletonList("https://img.example/emoji/travel.png"),
                guide.getStringArrayListExtra(TellTureGuideActivity.URL_KEY));

        // Building the guide from the captured intent gives it the same extras the card sent.
        TellTureGuideActivity activity = Robolectric.buildActivity(TellTureGuideActivity.class, guide).setup().get();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_guide_next).performClick();
        assertTrue(activity.isFinishing());
    }
}
