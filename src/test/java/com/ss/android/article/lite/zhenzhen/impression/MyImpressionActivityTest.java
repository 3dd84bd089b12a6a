/*
 * Opens MyImpressionActivity after seeding votes on the local server and reads its dataList,
 * adapter and list rows. It checks that only votes given to me appear, newest first, and that a
 * like goes out as a digg with the item's id. It also checks that a second tap on a liked row adds
 * nothing and that an empty next page leaves the list unchanged.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;
import android.widget.ListView;

import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My impressions: the ones votes gave me, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MyImpressionActivityTest {
    private State.User me;
    private State.User friend;

    @Before
    public void setUp() {
        me = ImpressionTestSupport.signedIn();
        friend = ApiServer.get().state.addUser("小红");
    }

    private MyImpressionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.application, MyImpressionActivity.class);
        MyImpressionActivity activity = Robolectric.buildActivity(MyImpressionActivity.class, intent).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void listsMyImpressionsOnly() {
        ApiServer.get().feed.addVote(friend, me, "靠谱", Collections.<State.User>emptyList());
        ApiServer.get().feed.addVote(friend, me, "爱笑", Collections.<State.User>emptyList());
        // Two votes are about me and one is by me; only the first two may be listed, the newer 爱笑
        // ahead of 靠谱.
        ApiServer.get().feed.addVote(me, friend, "热心", Collections.<State.User>emptyList());

        MyImpressionActivity activity = open();

        assertEquals(2, activity.dataList.size());
        assertEquals("爱笑", activity.dataList.get(0).dongtai_data.yinxiang.yinxiang_text);
        assertEquals("靠谱", activity.dataList.get(1).dongtai_data.yinxiang.yinxiang_text);
    }

    @Test
    public void likeIsSentAsDigg() {
        ApiServer.get().feed.addVote(friend, me, "靠谱", Collections.<State.User>emptyList());
        MyImpressionActivity activity = open();

        // The adapter is called directly with the item's dongtai_id, which the digg request must
        // carry as pop_id.
        activity.adapter.diggImpression(activity.dataList.get(0).dongtai_id);
        Net.settle();

        assertEquals(String.valueOf(activity.dataList.get(0).dongtai_id), Net.last("/zhenzhen/dongtai/digg/").param("pop_id"));
    }

    @Test
    public void aLikedImpressionTakesNoSecondLike() {
        ApiServer.get().feed.addVote(friend, me, "靠谱", Collections.<State.User>emptyList());
        MyImpressionActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);

        // populateItems makes the ListView create its rows without a real layout pass. It runs
        // again after the first tap so the row is built anew from the updated item.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.a8y).performClick();
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.a8y).performClick();

        // A new vote starts at 0 diggs: the first tap raises it to 1, and the second must leave it
        // at 1.
        assertEquals(1, activity.dataList.get(0).digg_count);
    }

    @Test
    public void aNextPageWithoutItemsKeepsTheList() {
        // 21 votes fill a first page of 20 and leave more to load.
        for (int i = 0; i < 21; i++) {
            ApiServer.get().feed.addVote(friend, me, "靠谱", Collections.<State.User>emptyList());
        }
        MyImpressionActivity activity = open();
        // The next page now answers has_more 0 with no items.
        ApiServer.get().route("/zhenzhen/dongtai/list/", r -> ApiServer.ok(ApiServer.obj("has_more", 0)));

        activity.loadMore();
        Net.settle();

        assertEquals(20, activity.dataList.size());
        // The 20 items stay, and hasMore takes the 0 from the reply.
        assertEquals(0, activity.hasMore);
    }
}
