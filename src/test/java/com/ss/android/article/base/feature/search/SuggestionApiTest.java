/*
 * Calls SuggestionApi.getSuggestions directly, with a keyword and a second argument of 0, against
 * the fake server started before each test; no activity is involved.
 */
package com.ss.android.article.base.feature.search;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search suggestions come from the server for typed text; an empty keyword asks nothing. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionApiTest {

    @Before
    public void setUp() {
        Net.start();
    }

    @Test
    public void suggestsTitlesHoldingTheKeyword() {
        // Exactly one title is expected for "library", as a singleton list; other titles must not
        // match.
        List<String> suggestions = SuggestionApi.getSuggestions("library", 0);
        assertEquals(Collections.singletonList("Campus library opens late on weekdays"), suggestions);
    }

    @Test
    public void emptyKeywordGivesNoSuggestions() {
        // The result must be an empty list, not null, since isEmpty is called on it.
        assertTrue(SuggestionApi.getSuggestions("", 0).isEmpty());
    }
}
