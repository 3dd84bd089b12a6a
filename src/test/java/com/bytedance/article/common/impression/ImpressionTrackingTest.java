/*
 * Checks how ZhenzhenImpressionHelper records impressions of impression views under Robolectric,
 * where time on screen comes from advancing the main looper clock with idleFor, so durations are
 * exact. Each test binds a group and items to views, lets time pass, then calls
 * disableAllImpressions to end the visible stretch. It then polls the records and checks their
 * key, list type and the JSON entries' id, type, duration and max_duration.
 */
package com.bytedance.article.common.impression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;
import com.ss.android.model.ImpressionRecord;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Robolectric runs the Android views on the JVM so they can lay out and report visibility.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTrackingTest {

    /**
     * A full-width, 300 px tall view set as the activity's content, so it is on screen once laid
     * out.
     */
    private ImpressionLinearLayout cell;
    /**
     * JUnit makes a new test instance per test, so records never carry over between tests.
     */
    private final ZhenzhenImpressionHelper helper = new ZhenzhenImpressionHelper();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        cell = new ImpressionLinearLayout(activity);
        activity.setContentView(cell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Runs the pending layout so the cell has a size before anything is bound to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Group type 1 shows up as record.listType and the key as record.keyName.
     */
    private static ImpressionGroup group(final String key) {
        return new ImpressionGroup() {
            public int getGroupType() {
                return 1;
            }

            public String getGroupKey() {
                return key;
            }

            public JSONObject getExtra() {
                return null;
            }
        };
    }

    /**
     * Display type 2 shows up as the entry's "type"; minDuration is the shortest stretch worth
     * logging (5000 in hiddenOrTooShortItemsAreNotLogged).
     */
    private static ImpressionItem2 item(final String key, final long minDuration) {
        return new ImpressionItem2() {
            public String getItemKey() {
                return key;
            }

            public long getItemId() {
                return 1;
            }

            public long getParentId() {
                return 0;
            }

            public float getVisibleRatio() {
                return 0;
            }

            public int getDisplayType() {
                return 2;
            }

            public JSONObject getItemExtra() {
                return null;
            }

            public long getMinDuration() {
                return minDuration;
            }
        };
    }

    /**
     * Advances the main looper clock by whole seconds, running what falls due, which counts as
     * that much time on screen.
     */
    private static void stayOnScreen(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Visible 3 s, then paused: the 5 s after the pause are not counted, so duration is 3000.
     */
    @Test
    public void itemOnScreenIsLoggedWithItsTimeUntilThePagePauses() throws Exception {
        helper.bindImpression(group("feed"), item("post_1", 0), cell);
        stayOnScreen(3);
        helper.disableAllImpressions();
        stayOnScreen(5);

        // peekImpressions leaves records in place; pollImpressions takes them, so the last poll is
        // empty.
        assertEquals(1, helper.peekImpressions().size());
        List<?> records = helper.pollImpressions();
        assertEquals(1, records.size());
        ImpressionRecord record = (ImpressionRecord) records.get(0);
        assertEquals("feed", record.keyName);
        assertEquals(1, record.listType);
        assertEquals(1, record.impressionArray.length());
        JSONObject entry = record.impressionArray.getJSONObject(0);
        assertEquals("post_1", entry.getString("id"));
        assertEquals(2, entry.getInt("type"));
        assertEquals(3000, entry.getLong("duration"));
        assertTrue(helper.pollImpressions().isEmpty());
    }

    /**
     * Two stretches, 3 s and 1 s: duration sums them to 4000 and max_duration keeps the longest,
     * 3000.
     */
    @Test
    public void timeAfterResumeIsAddedAndTheLongestStretchKept() throws Exception {
        helper.bindImpression(group("feed"), item("post_1", 0), cell);
        stayOnScreen(3);
        helper.disableAllImpressions();
        helper.enableAllImpressions();
        stayOnScreen(1);
        helper.disableAllImpressions();

        JSONObject entry = ((ImpressionRecord) helper.pollImpressions().get(0)).impressionArray.getJSONObject(0);
        assertEquals(4000, entry.getLong("duration"));
        assertEquals(3000, entry.getLong("max_duration"));
    }

    /**
     * A 2 s stretch is under the 5000 ms minimum, so nothing is logged.
     */
    @Test
    public void hiddenOrTooShortItemsAreNotLogged() {
        helper.bindImpression(group("feed"), item("post_short", 5000), cell);
        stayOnScreen(2);
        helper.disableAllImpressions();
        assertTrue(helper.pollImpressions().isEmpty());

        cell.setVisibility(View.GONE);
        helper.bindImpression(group("feed"), item("post_hidden", 0), cell);
        // Tracking was paused by the disable above, so it is resumed; the GONE cell still logs
        // nothing after 3 s.
        helper.enableAllImpressions();
        stayOnScreen(3);
        helper.disableAllImpressions();
        assertTrue(helper.pollImpressions().isEmpty());
    }

    /**
     * A 30-row list of 200 px rows: the rows on the first screen get 2 s, then the scroll brings
     * rows near 20 in for 1 s.
     */
    @Test
    public void listItemsAreLoggedForTheTimeTheyWereOnScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final ImpressionGroup feed = group("feed");
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImpressionFrameLayout itemView = new ImpressionFrameLayout(parent.getContext());
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                helper.bindImpression(feed, item("post_" + position, 0), (ImpressionView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                // Thirty rows make the list much taller than the screen, so scrolling to 20 takes
                // post_0 off screen.
                return 30;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // As the list's page does in onResume.
        helper.enableAllImpressions();

        stayOnScreen(2);
        // Moves row 20 into view; the idle after it runs the relayout that rebinds rows.
        list.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        stayOnScreen(1);
        helper.disableAllImpressions();

        JSONArray impressions = ((ImpressionRecord) helper.pollImpressions().get(0)).impressionArray;
        JSONObject first = impressions.getJSONObject(0);
        assertEquals("post_0", first.getString("id"));
        // Shown from the resume until the scroll took it off screen (the scroll's frame included).
        assertTrue(first.getLong("duration") >= 2000 && first.getLong("duration") < 2100);
        // post_12 is on neither the first screen nor the scrolled one, so the record must not hold
        // it.
        for (int i = 0; i < impressions.length(); i++) {
            assertTrue(!"post_12".equals(impressions.getJSONObject(i).getString("id")));
        }
    }
}
