/*
 * Checks SearchCandidateActivity. Typing part of a name queries the fake server and fills the
 * list. Tapping a row returns the chosen SearchCandidate as the serializable "result" extra with
 * RESULT_OK and finishes the activity. A blank box empties the list.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.ss.android.article.lite.zhenzhen.data.SearchCandidate;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding someone to vote for by name and handing them back. */
@RunWith(RobolectricTestRunner.class)
public class SearchCandidateActivityTest {
    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
    }

    @Test
    public void pickingAFoundPersonReturnsThem() {
        SearchCandidateActivity activity = Robolectric.buildActivity(SearchCandidateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mg)).setText("王");
        Net.settle();
        ListView list = activity.findViewById(R.id.listview);
        // The seeded users give exactly one match for this character.
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The name read from the result extra shows that the row tapped is the person handed back.
        assertEquals("王可可", ((SearchCandidate) shadow.getResultIntent().getSerializableExtra("result")).name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingTheBoxEmptiesTheList() {
        SearchCandidateActivity activity = Robolectric.buildActivity(SearchCandidateActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.mg);
        box.setText("王");
        Net.settle();
        // A single space counts as empty, and the list is cleared without any settle of the
        // network.
        box.setText(" ");
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
