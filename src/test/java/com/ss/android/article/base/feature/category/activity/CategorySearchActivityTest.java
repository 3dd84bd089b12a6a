/*
 * Drives the channel search screen under Robolectric against the test server that Net.start runs.
 * Setup builds the activity with a channel source extra and looks up the search box once. Each
 * test then types through search, which polls the main looper until the suggestion adapter has
 * rows, then taps the search icon. The tests check the suggestion request and its first row, the
 * URL the results page loaded, the container's visibility and the stored history. They also check
 * clearing the box and closing the screen when the box is empty.
 */
package com.ss.android.article.base.feature.category.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.newmedia.transition.BrowserFragment;
import com.ss.android.resource.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Net;

/** The channel search screen: suggestions from the server, a search that opens the results page, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchActivityTest {

    /**
     * Rebuilt by open before every test, together with the input field below.
     */
    private CategorySearchActivity activity;
    private AutoCompleteTextView input;

    @Before
    public void open() {
        // The server is started before the activity is built, so any request made during setup has
        // something to answer it.
        Net.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySearchActivity.class);
        intent.putExtra("gd_ext_json", "{\"source\":\"channel\"}");
        activity = Robolectric.buildActivity(CategorySearchActivity.class, intent).setup().get();
        // Runs the work queued on the main looper during setup, so the views are settled before
        // the search box is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        input = (AutoCompleteTextView) activity.findViewById(R.id.search_input);
    }

    /**
     * Suggestions arrive asynchronously after the text is set. The loop idles the main looper
     * every 10 ms so the reply can reach the adapter, and stops once it has rows or after 10
     * seconds. The icon is tapped either way, so missing suggestions surface as failed assertions
     * rather than a hang.
     */
    private void search(String word) throws InterruptedException {
        input.setText(word);
        ListAdapter suggestions = input.getAdapter();
        long end = System.currentTimeMillis() + 10_000;
        while (suggestions.getCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        activity.findViewById(R.id.search_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedWordListsSuggestionsAndSearchOpensTheChannelResults() throws Exception {
        search("Campus");

        // The suggestion call must carry from=media, read from the last request the test server
        // recorded on that path.
        assertEquals("media", Net.last("/2/article/search_sug/").query.get("from"));
        // getView needs a parent ViewGroup to inflate the row against; the web container is used
        // only because it is a FrameLayout already on screen.
        View first = input.getAdapter().getView(0, null, (FrameLayout) activity.findViewById(R.id.web_container));
        assertTrue(((TextView) first.findViewById(R.id.suggestion_text)).getText().toString()
                .startsWith("Campus library"));

        // The results page is the fragment added under this tag, and the last URL its web view
        // loaded shows which search ran.
        BrowserFragment results = (BrowserFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("pgc_search_webview");
        String url = shadowOf(results.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AccountManager2.API_HOST + "/search/?from=search_channel&keyword=Campus"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_container).getVisibility());
        // The typed word must also be saved in the search history, read back through
        // FeedCountManager.
        assertTrue(FeedCountManager.getInstance(activity).getSearchHistory(2, 5).contains("Campus"));
    }

    @Test
    public void clearingTheBoxHidesTheResults() throws Exception {
        search("Campus");

        // Clearing must empty the box, hide the results with GONE, and hide the clear button with
        // INVISIBLE, which keeps its space in the layout.
        activity.findViewById(R.id.clear_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.web_container).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.clear_button).getVisibility());
    }

    @Test
    public void searchWithAnEmptyBoxClosesTheScreen() {
        // Nothing was typed, so the icon click closes the screen instead of adding the results
        // fragment.
        activity.findViewById(R.id.search_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("pgc_search_webview"));
    }
}
