/*
 * Robolectric tests that open SubscriptionActivity against the fake server with source 2 already
 * followed, then work through its pull-to-refresh list. Every test first calls openWithOneSource.
 * It sets the activity and list fields, then polls the main looper for up to ten seconds until the
 * adapter holds the header plus one source row and SubscribeManager is idle. Row 0 is the header
 * that leads to sources to follow; row 1 is the followed source.
 */
package com.ss.android.article.base.feature.subscribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ss.android.article.base.feature.main.SubscriptionActivity;
import com.ss.android.article.base.feature.pgc.PgcActivity;
import com.ss.android.article.base.feature.subscribe.task.SubscribeManager;
import com.ss.android.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Net;

/** The subscriptions page: the sources the reader follows, opening one, finding more to follow, a failed refresh. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeFragmentTest {

    private SubscriptionActivity activity;
    private ListView list;

    /** Opens the page with one followed source and waits until its row is listed. */
    private void openWithOneSource() throws InterruptedException {
        Net.start();
        // Following source 2 on the server before the activity starts makes the first load return
        // it.
        ApiServer.get().subscribed.add(2L);
        activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // getRefreshableView is the ListView inside the pull-to-refresh wrapper; positions below
        // are counted in it, header included.
        list = refreshList().getRefreshableView();
        long end = System.currentTimeMillis() + 10_000;
        // A count of two means the header plus one source. Waiting for isLoading to clear keeps a
        // running load from changing the list during the assertions.
        while ((list.getAdapter().getCount() < 2 || SubscribeManager.getInstance().isLoading())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private PullToRefreshListView refreshList() {
        return (PullToRefreshListView) activity.findViewById(R.id.subscribe_refresh_list);
    }

    @Test
    public void followedSourcesAreListedAndATapOpensTheSource() throws Exception {
        openWithOneSource();

        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the source row, inflated fresh with no view to reuse.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Student Union", ((TextView) row.findViewById(R.id.subscribe_item_name)).getText().toString());

        // A tap on the source row is expected to start PgcActivity with the source's id, 2, as the
        // mediaid extra.
        list.performItemClick(row, 1, list.getAdapter().getItemId(1));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PgcActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("mediaid", 0L));
    }

    @Test
    public void headerOpensTheSourcesToFollow() throws Exception {
        openWithOneSource();
        // Position 0, the header, is expected to open EntryGroupListActivity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0L);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryGroupListActivity.class.getName(), opened.getComponent().getClassName());

        EntryGroupListActivity sources = Robolectric.buildActivity(EntryGroupListActivity.class, opened).setup().get();
        // The list is found as the first child of the content view.
        ListView rows = (ListView) ((ViewGroup) sources.findViewById(android.R.id.content)).getChildAt(0);
        long end = System.currentTimeMillis() + 10_000;
        // Four rows are expected once the sources have loaded; the wait gives up after ten seconds
        // and leaves the failure to the assert.
        while (rows.getAdapter().getCount() < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(4, rows.getAdapter().getCount());
        // A null view is passed; a click at position 1 with id 1 is expected to open source 1.
        rows.performItemClick(null, 1, 1L);
        assertEquals(1L, shadowOf(sources).getNextStartedActivity().getLongExtra("mediaid", 0L));
    }

    @Test
    public void failedPullRefreshEndsTheSpinnerAndKeepsTheRows() throws Exception {
        openWithOneSource();
        // From here on, the list route answers with error 1, so the pull refresh fails although
        // the first load succeeded.
        ApiServer.get().route("/2/pgc/subscribe_list/", r -> ApiServer.fail(1, "unavailable"));

        // setRefreshing starts a refresh as a pull would, and the loop waits for the spinner to
        // stop.
        refreshList().setRefreshing();
        long end = System.currentTimeMillis() + 10_000;
        while (refreshList().isRefreshing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // A pull refresh is expected to send from=1 in the query.
        assertEquals("1", Net.last("/2/pgc/subscribe_list/").query.get("from"));
        assertFalse(refreshList().isRefreshing());
        // The failed refresh must keep the header and the followed row already listed.
        assertEquals(2, list.getAdapter().getCount());
    }
}
