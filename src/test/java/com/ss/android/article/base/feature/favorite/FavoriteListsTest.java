/*
 * Exercises each tab of FavoriteActivity against the test server. A test first records the
 * reader's action through onServer when it needs one, opens the screen, takes a tab's fragment
 * from the pager adapter, and waits with Net.waitFor until its list or status view appears. titles
 * reads article titles from a page's pull-to-refresh list, and statusView searches the view tree
 * for a visible no-data view. One test goes on into the detail screen and its share dialog. The
 * last one turns a server setting on, runs a home feed query, and restores the setting after
 * destroying the screen.
 */
package com.ss.android.article.base.feature.favorite;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.common.utility.NetworkUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail2.view.NewDetailActivity;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryObj;
import com.ss.android.article.base.feature.feed.presenter.FeedQuery;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.ui.StatusView;
import com.ss.android.resource.R;

import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Screen;
import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The favourites screen's lists, each from the server: the favourites tab lists what the reader
 * favoured (an article opened from it copies its link from the share dialog), read history what the reader read (signed out it asks to sign in instead), push
 * history is empty and shows its no-data view, a failed request shows the error notice; with the clear-all refresh on, a fourth tab lists
 * the articles the feed loaded before (read locally).
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteListsTest {

    /** What the reader did on the server before opening the screen. */
    private static void onServer(String pathAndQuery) throws Exception {
        // Sends a GET straight to the test server, outside any screen, so the server holds the
        // favour or read record before the lists ask for it.
        NetworkUtils.executeGet(-1, AccountManager2.API_HOST + pathAndQuery);
    }

    private static FavoriteActivity open() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ListView list(Fragment page) {
        // The pull-to-refresh widget wraps the actual ListView, which is what holds the adapter.
        return ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    static List<String> titles(Fragment page) {
        // Gives an empty list while there is no page or view yet, so waits can poll before the
        // fragment is created.
        if (page == null || page.getView() == null) {
            return Collections.emptyList();
        }
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list(page).getAdapter();
        // Header rows and any other entries that are not FeedItems are skipped, so only article
        // titles are collected.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof FeedItem) {
                titles.add(((FeedItem) item).article.title);
            }
        }
        return titles;
    }

    @Test
    public void favoritesTabListsTheFavouredArticle() throws Exception {
        Net.start();
        onServer("/2/data/item_action/?action=4&group_id=6102");
        final FavoriteActivity activity = open();
        // Index 0 of the pager is the favourites tab.
        final Fragment page = activity.pagerAdapter.getFragmentAt(0);
        Net.waitFor(() -> !titles(page).isEmpty());

        assertTrue(page instanceof FavoriteTabFragment);
        assertEquals(Collections.singletonList("Spring sports day: how to sign up"), titles(page));
        // The right title-bar button must be enabled once the list has an item.
        assertTrue(activity.mRightBtn.isEnabled());
    }

    @Test
    public void copyLinkInAFavouredArticlesShareDialogCopiesItsLink() throws Exception {
        Net.signInApp("13800000001", "Reader");
        onServer("/2/data/item_action/?action=4&group_id=6102");
        FavoriteActivity activity = open();
        Fragment page = activity.pagerAdapter.getFragmentAt(0);
        Net.waitFor(() -> !titles(page).isEmpty());
        // Position getHeaderViewsCount is the first real row after the list's headers. Clicking it
        // starts the detail screen, and the intent is then read from the shadow.
        list(page).getAdapter().getView(list(page).getHeaderViewsCount(), null, list(page)).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        NewDetailActivity detail = Robolectric.buildActivity(NewDetailActivity.class, opened).setup().get();
        Net.waitFor(() -> detail.getDetailPresenterState().detailModel != null);

        detail.findViewById(R.id.action_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView actions = (RecyclerView) dialog.findViewById(R.id.share_row_middle);
        // A RecyclerView builds its item views only when laid out, so the share row is laid out
        // before its children are read.
        Screen.layOut(actions, 4000, 400, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View action = actions.getChildAt(i);
            // Actions are matched by their label, and the one reading Copy link is clicked.
            if ("Copy link".equals(((TextView) action.findViewById(R.id.share_item_text)).getText().toString())) {
                action.performClick();
            }
        }

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The clip must hold the article's link, with group id 6102 in its path.
        assertTrue(copied, copied.startsWith("https://www.service.example/group/6102/"));
    }

    @Test
    public void readHistoryListsTheReadArticle() throws Exception {
        Net.signInApp("13800000001", "Reader");
        onServer("/api/article/content/v1/?group_id=6103");
        final FavoriteActivity activity = open();
        // Index 1 is the read history tab; reading article 6103 on the server while signed in is
        // what puts it there.
        final Fragment page = activity.pagerAdapter.getFragmentAt(1);
        Net.waitFor(() -> !titles(page).isEmpty());

        assertTrue(page instanceof ReadHistoryFragment);
        assertEquals(Collections.singletonList("New bus line to the science park"), titles(page));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.pull_refresh_list).getVisibility());
    }

    @Test
    public void signedOutReadHistoryAsksToSignIn() {
        Net.start();
        FavoriteActivity activity = open();
        Fragment page = activity.pagerAdapter.getFragmentAt(1);

        // Without Net.signInApp the tab shows its no-data container in place of the list.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data_container).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.pull_refresh_list).getVisibility());
    }

    @Test
    public void emptyPushHistoryShowsItsNoDataView() throws Exception {
        Net.start();
        final FavoriteActivity activity = open();
        final Fragment page = activity.pagerAdapter.getFragmentAt(2);
        // statusView returns null until a visible no-data view exists, so this waits for the empty
        // result to be shown.
        Net.waitFor(() -> statusView(page.getView()) != null);

        assertTrue(page instanceof FavoriteFragment);
        // Push history is the history request with list_type 9.
        assertEquals("9", Net.last("/api/article/history/v1/").param("list_type"));
        assertTrue(titles(page).isEmpty());
        StatusView noData = statusView(page.getView());
        assertNotNull(noData);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    /** The list's no-data view, once shown. */
    private static StatusView statusView(View view) {
        // Depth-first search that returns the first visible StatusView it meets; a hidden one is
        // not returned, and the search goes on into child views.
        if (view instanceof StatusView && view.getVisibility() == View.VISIBLE) {
            return (StatusView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StatusView found = statusView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void failedRequestShowsTheErrorNotice() throws Exception {
        Net.start();
        // Every request to the history path now gets a failure reply with code 1, and tab 0 is
        // expected to hit it too.
        ApiServer.get().route("/api/article/history/v1/", r -> ApiServer.fail(1, "busy"));
        FavoriteActivity activity = open();
        Fragment page = activity.pagerAdapter.getFragmentAt(0);
        final TextView notice = (TextView) page.getView().findViewById(R.id.notify_view_text);
        // The notice text stays empty until the error arrives.
        Net.waitFor(() -> notice.getText().length() > 0);

        assertEquals(activity.getString(R.string.error_api), notice.getText().toString());
        assertTrue(titles(page).isEmpty());
    }

    /** Turns the clear-all refresh on or off, as the server's settings do. */
    private static void setClearAllRefresh(boolean on) throws Exception {
        // The change is applied the way a settings reply is: first tryUpdateAppSetting, then
        // afterUpdateAppSetting.
        AppContext.Settings settings = AppContext.getInstance().getAbSettings();
        settings.tryUpdateAppSetting(new JSONObject().put("tt_feed_refresh_settings",
                new JSONObject().put("refresh_clear_all_enable", on ? 1 : 0)));
        settings.afterUpdateAppSetting();
    }

    @Test
    public void refreshHistoryTabListsWhatTheFeedLoaded() throws Exception {
        Net.start();
        // With the setting on, the favourites screen gets a fourth tab.
        setClearAllRefresh(true);
        ActivityController<FavoriteActivity> controller = null;
        try {
            // A refresh of the home feed, as the stream tab runs it.
            new FeedQuery(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()),
                    new ArticleQueryObj(1, "__all__", false, 0, 0, 20, false, false, "", "")).run();
            // run is called directly on the test thread, so the feed query has finished before the
            // screen is built.
            controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
            FavoriteActivity activity = controller.get();
            // A count of 4 shows the setting took effect.
            assertEquals(4, activity.pagerAdapter.getCount());
            final Fragment page = activity.pagerAdapter.getFragmentAt(3);
            // Waits for the three articles that the feed query loaded from the test server.
            Net.waitFor(() -> titles(page).size() == 3);

            assertTrue(page instanceof FeedRefreshHistoryFragment);
            assertEquals("Campus library opens late on weekdays", titles(page).get(0));
            assertEquals(3, titles(page).size());
        } finally {
            // The screen goes before the setting, whose tab count it reads.
            if (controller != null) {
                // pause, stop and destroy take the screen through the rest of its lifecycle before
                // the setting is turned off.
                controller.pause().stop().destroy();
            }
            setClearAllRefresh(false);
        }
    }
}
