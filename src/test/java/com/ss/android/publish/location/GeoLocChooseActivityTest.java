/*
 * Builds the place picker with no extras and clicks the row its adapter returns for position 0. It
 * then checks that the activity finished with RESULT_OK and no result intent.
 */
package com.ss.android.publish.location;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ss.android.publish.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The place picker: its first row posts without a location. */
@RunWith(RobolectricTestRunner.class)
public class GeoLocChooseActivityTest {

    @Test
    public void choosingNoLocationReturnsWithoutAPlace() {
        GeoLocChooseActivity activity = Robolectric.buildActivity(GeoLocChooseActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.publish_poi_list);
        // The row comes from the adapter and is clicked directly, not through the ListView's item
        // click. The row's own click listener must therefore do the choosing.
        list.getAdapter().getView(0, null, list).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A null result intent, rather than one with an empty extra, is what this case is expected
        // to return.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
