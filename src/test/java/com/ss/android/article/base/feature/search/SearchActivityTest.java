/*
 * Robolectric tests for SearchActivity that share one helper to build the screen and drain pending
 * main-looper work before its views are touched. One test submits text through the keyboard's
 * search action and reads the history back from FeedCountManager; the other clicks cancel.
 */
package com.ss.android.article.base.feature.search;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.resource.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search screen: a typed query is searched from the keyboard and kept in the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Runs posted setup work so the views and listeners are ready before the test uses them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void searchFromKeyboardKeepsQueryInHistory() {
        SearchActivity activity = open();
        SSAutoCompleteTextView input = (SSAutoCompleteTextView) activity.findViewById(R.id.search_input);
        // The spaces are given on purpose: the history entry is expected trimmed, so "  campus
        // news " becomes "campus news".
        input.setText("  campus news ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The first element of getSearchHistory(0, 5) must be the query just searched, and
        // searching must not close the screen.
        List<String> history = FeedCountManager.getInstance(activity).getSearchHistory(0, 5);
        assertEquals("campus news", history.get(0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelClosesTheScreen() {
        SearchActivity activity = open();
        ((TextView) activity.findViewById(R.id.cancel_button)).performClick();
        assertTrue(activity.isFinishing());
    }
}
