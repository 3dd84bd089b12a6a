/*
 * Adds GameCardListFragment to a plain FragmentActivity's content view and lets the test server
 * reply. It then checks that the recycler holds a banner header and two cards, and reads the first
 * card's title.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Screen;
import server.Net;

import static org.junit.Assert.assertEquals;

/** The game tab: a banner over the game cards. */
@RunWith(RobolectricTestRunner.class)
public class GameCardListFragmentTest {
    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
    }

    @Test
    public void gameCardsShowUnderTheBanner() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GameCardListFragment()).commitNow();
        Net.settle();

        RecyclerView list = activity.findViewById(R.id.lf);
        // The banner header, then two cards.
        assertEquals(3, list.getAdapter().getItemCount());
        // An exact layout this tall gives the list room to bind the rows below the banner before
        // position 1 is looked up.
        Screen.layOut(list, 1080, 4000, View.MeasureSpec.EXACTLY);
        // The title view's id comes from the im module's R class, not the app's.
        assertEquals("说真话", ((TextView) list.getLayoutManager().findViewByPosition(1)
                .findViewById(com.ss.android.im.R.id.tv_title)).getText().toString());
    }
}
