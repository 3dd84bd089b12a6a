/*
 * Types a school name into the school search screen and checks that the test server's two matches
 * fill the list in order, and that the search request carried limit=30.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching schools by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchSchoolActivityTest {
    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
    }

    @Test
    public void typingListsTheMatchingSchools() {
        SearchSchoolActivity activity = Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mg)).setText("南山");
        // Only the text change sends the query. Settling lets the reply arrive before the list's
        // rows are made.
        Net.settle();
        ListView list = activity.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("南山理工大学", ((TextView) list.getChildAt(0).findViewById(R.id.a9d)).getText().toString());
        assertEquals("30", Net.last("/zhenzhen/school/search/").param("limit"));
    }
}
