/*
 * Robolectric tests that build SubscriptionActivity through its full lifecycle and check its views
 * by resource id. Net is started before each test. The loading test waits on the SubscribeManager
 * singleton rather than on the list, because the load does not finish within setup() and an empty
 * list alone cannot tell a finished empty result from one still pending.
 */
package com.ss.android.article.base.feature.main;

import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.base.feature.subscribe.task.SubscribeManager;
import com.ss.android.resource.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The subscriptions screen: it loads the sources the reader follows from the server and, while
 * the reader follows none, shows its empty view; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Before
    public void setUp() {
        Net.start();
    }

    @Test
    public void loadsFollowedSourcesAndShowsEmptyView() throws Exception {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Waits until the manager reports a finished load and no load in progress, so the
        // assertions below see the settled list.
        Net.waitFor(() -> SubscribeManager.getInstance().hasLoaded() && !SubscribeManager.getInstance().isLoading());

        assertNotNull(Net.last("/2/pgc/subscribe_list/"));
        ListView list = (ListView) activity.findViewById(R.id.subscribe_refresh_list)
                .findViewById(android.R.id.list);
        // Header rows count toward the adapter, so they are subtracted: for example, an adapter
        // count of 1 with 1 header gives 0 followed sources.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // An empty view must be attached to the list, and its title must be the default
        // empty-title string.
        assertTrue(list.getEmptyView() != null);
        assertEquals(activity.getString(R.string.subscribe_empty_title_default),
                ((TextView) list.getEmptyView().findViewById(R.id.subscribe_empty_title)).getText().toString());
    }

    @Test
    public void backClosesTheScreen() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // Clicking the back view only marks the activity finishing; Robolectric does not destroy
        // it, so isFinishing is the observable result.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
