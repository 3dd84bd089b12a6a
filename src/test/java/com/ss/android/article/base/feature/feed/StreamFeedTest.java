/*
 * Boots MainActivity against the test server and reads what the stream tab's current fragment
 * shows, using titles to collect the titles of its pull-to-refresh list. Tests override the feed
 * path with ApiServer.route to return a failure or custom rows. ApiServer.reset brings back the
 * default feed of three articles. The last test drives FeedDataProvider directly through a
 * FeedView that only records, to see how a refresh is reported.
 */
package com.ss.android.article.base.feature.feed;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ss.android.article.base.feature.feed.activity.RecentArticleFragment;
import com.ss.android.article.base.feature.feed.data.FeedDataProvider;
import com.ss.android.article.base.feature.feed.data.FeedRequestBuilder;
import com.ss.android.article.base.feature.feed.data.PreloadResult;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.lite.activity.MainActivity;
import com.ss.android.resource.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The stream tab's home page (RecentArticleFragment) lists the articles the server's feed gives. */
@RunWith(RobolectricTestRunner.class)
public class StreamFeedTest {

    @Before
    public void setUp() {
        Net.start();
    }

    /** The titles a feed page's list shows. */
    static List<String> titles(Fragment page) {
        List<String> titles = new ArrayList<>();
        if (page == null || page.getView() == null) {
            return titles;
        }
        PullToRefreshListView refresh = (PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_list);
        ListView list = refresh.getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) item;
                // Rows with no article use the item's own title, so cells such as the live rows
                // added in a test are counted too.
                titles.add(feedItem.article != null ? feedItem.article.title : feedItem.title);
            }
        }
        return titles;
    }

    @Test
    public void homePageListsTheServerFeed() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default feed holds three articles, and the wait ends once all are listed.
        Net.waitFor(() -> titles(activity.getCurrentFragment()).size() == 3);

        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof RecentArticleFragment);
        List<String> titles = titles(activity.getCurrentFragment());
        assertEquals(titles.toString(), 3, titles.size());
        assertTrue(titles.toString(), titles.contains("Campus library opens late on weekdays"));
        assertNotNull(Net.last("/api/news/feed/v1/"));
        // The home page must ask the feed for the __all__ category.
        assertEquals("__all__", Net.last("/api/news/feed/v1/").param("category"));
    }
    @Test
    public void failedFeedShowsTheErrorAndARefreshShowsTheArticles() throws Exception {
        // The feed path answers with a failure until ApiServer.reset below removes the route.
        ApiServer.get().route("/api/news/feed/v1/", r -> ApiServer.fail(1, "busy"));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home fragment exists, has a view, and shows its notify view.
        Net.waitFor(() -> activity.getCurrentFragment() instanceof RecentArticleFragment
                && activity.getCurrentFragment().getView() != null
                && activity.getCurrentFragment().getView().findViewById(R.id.notify_view).getVisibility() == View.VISIBLE);

        RecentArticleFragment page = (RecentArticleFragment) activity.getCurrentFragment();
        TextView notify = (TextView) page.getView().findViewById(R.id.notify_view_text);
        assertEquals(activity.getString(R.string.error_api), notify.getText().toString());
        assertTrue(titles(page).isEmpty());

        // Clearing the failing route lets the pull-down refresh reach the normal feed.
        ApiServer.reset();
        page.doPullDownToRefresh();
        Net.waitFor(() -> titles(page).size() == 3);
        assertEquals(titles(page).toString(), 3, titles(page).size());
    }

    @Test
    public void rowsThatNoPresenterBuildsEachGetTheirOwnView() throws Exception {
        // Two live cells with distinct ids and times are the only rows the feed returns.
        ApiServer.get().route("/api/news/feed/v1/", r -> ApiServer.ok(Arrays.asList(
                ApiServer.obj("cell_type", FeedItem.CELL_LIVE, "group_id", 7001L, "title", "Live one", "behot_time", 300L),
                ApiServer.obj("cell_type", FeedItem.CELL_LIVE, "group_id", 7002L, "title", "Live two", "behot_time", 200L))));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.waitFor(() -> titles(activity.getCurrentFragment()).size() == 2);

        ListView list = ((PullToRefreshListView) activity.getCurrentFragment().getView()
                .findViewById(R.id.pull_refresh_list)).getRefreshableView();
        List<View> rows = new ArrayList<>();
        // Each visible child must be a different view object; a view reused for two rows would
        // already be in rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(String.valueOf(i), !rows.contains(list.getChildAt(i)));
            rows.add(list.getChildAt(i));
        }
        // Every list entry must also have a child of its own, header rows included, since getCount
        // counts them.
        assertEquals(list.getCount(), rows.size());
    }

    @Test
    public void refreshOfAListWithAPositionIsReportedAsARefresh() throws Exception {
        final List<Boolean> received = new ArrayList<>();
        // Records only the isRefresh flag of each delivery; refreshList returns 0 and the other
        // callbacks do nothing.
        FeedDataProvider.FeedView view = new FeedDataProvider.FeedView() {
            @Override
            public int refreshList() {
                return 0;
            }

            @Override
            public void onArticleListReceived(boolean isRefresh, boolean isAuto, boolean needLoadMore, boolean isLoadMore) {
                received.add(isRefresh);
            }

            @Override
            public void showNoDataView() {
            }

            @Override
            public void onQueryNetwork(boolean isRefresh) {
            }
        };
        FeedDataProvider provider = new FeedDataProvider();
        // The request builder has a position set, and the provider must still report the query as
        // a refresh.
        provider.setQueryParams(new FeedRequestBuilder("__all__").setPosition(0));
        provider.setFeedView(view);

        // requestQuery is passed a PreloadResult and true; the reply arrives asynchronously, so
        // the test waits for the first callback.
        provider.requestQuery(PreloadResult.createById(7, ""), true);
        Net.waitFor(() -> !received.isEmpty());

        // The three feed articles land in provider.items.
        assertEquals(3, provider.items.size());
        // Exactly one delivery must have been reported, and it must be a refresh.
        assertEquals(Arrays.asList(true), received);
        assertNotNull(view);
    }
}
