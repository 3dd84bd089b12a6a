/*
 * Robolectric tests that follow navigation across several screens. A launching activity is built,
 * the helper started takes the intent it started from the application's queue, and the target
 * activity is then built from that intent. After each build the main looper is idled so fragment
 * transactions commit before fragments are looked up by tag. Results pages are checked twice: once
 * by the URL the BrowserFragment's web view last loaded, and once by fetching that URL with
 * NetworkUtils against the fake server started in setUp.
 */
package com.ss.android.article.base.feature.search;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.base.feature.app.schema.AdsAppActivity;
import com.ss.android.article.lite.activity.MainActivity;
import com.ss.android.newmedia.transition.BrowserFragment;
import com.ss.android.resource.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover screen opened from the main screen, the search alias opened from a search link,
 * with its word's results page, and the search box (BaseSearchFragment): typed text gets the server's suggestions, and a picked
 * suggestion is searched and kept in the history; a searched word loads its results page, which lists
 * the articles whose titles hold it; searching an empty box closes the search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Before
    public void setUp() {
        Net.start();
    }

    /** The next started activity of the given class, skipping others. */
    private static Intent started(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Each call consumes the queue, and intents of other classes are dropped for good, so a
        // later call cannot see them. The method returns null once the queue is empty.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void mainScreenOpensDiscoverAndBackClosesIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A new intent reaches a running screen between its pause and resume, as on a phone.
        main.pause().newIntent(new Intent(main.get(), MainActivity.class).putExtra("view_update", true)).resume();
        // The view_update new intent is expected to make MainActivity start BaseDiscoverActivity.
        Intent intent = started(BaseDiscoverActivity.class);
        assertNotNull(intent);

        BaseDiscoverActivity discover = Robolectric.buildActivity(BaseDiscoverActivity.class, intent).setup().get();
        // Commits pending fragment transactions so that find_fragment is attached and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = discover.getSupportFragmentManager().findFragmentByTag("find_fragment");
        assertTrue(page instanceof DiscoverFragment);
        assertNotNull(page.getView().findViewById(R.id.search_input));

        // The back press is expected to finish the discover activity itself.
        discover.onBackPressed();
        assertTrue(discover.isFinishing());
    }

    @Test
    public void searchLinkOpensAliasWithTheWordsResultsWhichRelaunchesTheAppOnClose() throws Exception {
        // The link carries keyword=bus and from=push; both reappear as query parameters in the
        // results URL checked below.
        Robolectric.buildActivity(AdsAppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sslocal://search?keyword=bus&from=push"))).setup();
        Intent intent = started(SearchActivityAlias.class);
        assertNotNull(intent);

        SearchActivityAlias alias = Robolectric.buildActivity(SearchActivityAlias.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SSAutoCompleteTextView input = (SSAutoCompleteTextView) alias.findViewById(R.id.search_input);
        assertEquals("bus", input.getText().toString());
        BrowserFragment results = (BrowserFragment) alias.getSupportFragmentManager().findFragmentByTag("search_webview");
        String url = shadowOf(results.getWebView()).getLastLoadedUrl();
        // Only the prefix is fixed: from comes before keyword, and whatever follows the trailing &
        // is not checked. The URL doubles as the failure message.
        assertTrue(url, url.startsWith(AccountManager2.API_HOST + "/search/?from=push&keyword=bus&"));
        // Fetching the same URL checks that the server matched the word, because the bus article's
        // title must be in the returned page.
        assertTrue(NetworkUtils.executeGet(-1, url).contains("New bus line to the science park"));

        alias.findViewById(R.id.cancel_button).performClick();
        assertTrue(alias.isFinishing());
        // Closing the alias is expected to start another activity whose quick_launch extra is
        // present and false. The default of true makes a missing extra fail the test.
        Intent relaunch = shadowOf(alias).getNextStartedActivity();
        assertNotNull(relaunch);
        assertFalse(relaunch.getBooleanExtra("quick_launch", true));
    }

    @Test
    public void typedTextGetsServerSuggestionsAndAPickIsSearched() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final SSAutoCompleteTextView input = (SSAutoCompleteTextView) activity.findViewById(R.id.search_input);
        input.setText("library");
        // The suggestion adapter exists only after the server answers, so the wait covers both its
        // presence and a count of exactly one.
        Net.waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() == 1);

        // The suggestion request must carry the typed text as its keyword.
        assertEquals("library", Net.last("/2/article/search_sug/").param("keyword"));
        ListAdapter suggestions = input.getAdapter();
        assertEquals(1, suggestions.getCount());
        // The row is inflated into a throwaway FrameLayout parent, since the adapter's view is
        // built detached; its inner layout is then clicked.
        suggestions.getView(0, null, new FrameLayout(activity)).findViewById(R.id.suggestion_item_layout).performClick();

        String title = "Campus library opens late on weekdays";
        assertEquals(title, input.getText().toString());
        // The picked suggestion, not the typed word, becomes both the box text and the newest
        // history entry.
        assertEquals(title, FeedCountManager.getInstance(activity).getSearchHistory(0, 5).get(0));
    }

    @Test
    public void eachSearchLoadsTheResultsPageOfItsWord() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("from", "search_tab")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SSAutoCompleteTextView input = (SSAutoCompleteTextView) activity.findViewById(R.id.search_input);
        String bus = "New bus line to the science park";
        String library = "Campus library opens late on weekdays";
        // Each row holds the word, the title its page must contain and the title it must not.
        // Searching twice in one activity checks that the second search loads its own page instead
        // of keeping the first.
        for (String[] search : new String[][]{{"bus", bus, library}, {"library", library, bus}}) {
            input.setText(search[0]);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Idles so the results fragment is added or updated before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            BrowserFragment results = (BrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("search_webview");
            String url = shadowOf(results.getWebView()).getLastLoadedUrl();
            assertTrue(url, url.startsWith(AccountManager2.API_HOST + "/search/?from=search_tab&keyword=" + search[0] + "&"));
            // what the results' web view gets from that address
            String page = NetworkUtils.executeGet(-1, url);
            assertTrue(page, page.contains(search[1]) && !page.contains(search[2]));
        }
        // After the searches the web container must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_container).getVisibility());
    }

    @Test
    public void searchingAnEmptyBoxClosesTheSearch() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking search_text with nothing typed is expected to finish the activity instead of
        // searching.
        activity.findViewById(R.id.search_text).performClick();
        assertTrue(activity.isFinishing());
    }
}
