/*
 * Grants location permissions and gives the network provider a fixed position before building the
 * place picker, so the picker's list can be filled from that position. The first test reads the
 * list and picks the entry at index 1, then checks the PoiItem in the result intent. The second
 * opens the search fragment from the title bar's right button and searches for a keyword. It then
 * checks the footer message and the empty result list through the fragment's footerController,
 * lastKeyword and poiItems fields.
 */
package com.ss.android.publish.location;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ss.android.article.base.feature.ugc.SSTitleBar;
import com.ss.android.publish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The place list shows the place the device is at, to pick; the place search tells when it finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {

    private GeoLocChooseActivity activity;

    @Before
    public void setUp() {
        // Both coarse and fine location are granted, so a check for either permission passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // A current timestamp keeps the fix from looking stale to any code that checks a
        // location's age.
        here.setTime(System.currentTimeMillis());
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Sets the provider's last known location before the activity exists, so the picker finds
        // it as soon as it asks.
        shadowOf(lm).simulateLocation(here);
        activity = Robolectric.buildActivity(GeoLocChooseActivity.class).setup().get();
        // Runs callbacks the activity posted during setup, so the list is filled before the tests
        // read it.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void placeHereIsListedAndChosen() {
        ListView list = (ListView) activity.findViewById(R.id.publish_poi_list);
        // header "no location", the place here, the footer
        assertEquals(3, list.getAdapter().getCount());

        // performItemClick goes through the ListView's item listener, unlike a direct row click.
        // Position 1 is the first place after the header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PoiItem chosen = shadowOf(activity).getResultIntent().getParcelableExtra("selected_poi_item");
        // The chosen place must sit at the 31.23 latitude set in setUp. The 1e-6 tolerance allows
        // for floating-point conversion along the way.
        assertEquals(31.23, chosen.getLatLonPoint().getLatitude(), 1e-6);
    }

    @Test
    public void searchFindingNothingSaysSo() {
        ((SSTitleBar) activity.findViewById(R.id.publish_title_bar)).rightButton.performClick();
        shadowOf(getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The search fragment is taken as the last fragment the manager holds, which is the one
        // the right button just added.
        SearchLocationFragment search = (SearchLocationFragment) fragments.get(fragments.size() - 1);
        View footer = search.footerController.getView();
        // The footer stays hidden until a search has run.
        assertEquals(View.GONE, footer.getVisibility());

        ((TextView) search.getView().findViewById(R.id.publish_search_input)).setText("library");
        search.getView().findViewById(R.id.publish_search_button).performClick();
        shadowOf(getMainLooper()).idle();

        // lastKeyword records the text the search used, which shows the button read the input
        // field.
        assertEquals("library", search.lastKeyword);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(activity.getString(R.string.publish_no_more_poi), ((TextView) footer).getText().toString());
        // Nothing was found for 'library', so the footer becomes visible with the
        // publish_no_more_poi text and the result list stays empty.
        assertEquals(0, search.poiItems.size());
    }
}
