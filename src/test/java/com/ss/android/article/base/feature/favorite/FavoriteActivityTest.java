/*
 * Builds FavoriteActivity with the test server running and checks, once the main looper has run,
 * that it stays open with its favourites and read history tabs on screen.
 */
package com.ss.android.article.base.feature.favorite;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ss.android.resource.AppResources;

import server.Net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites screen opens with its favourites and history tabs. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Before
    public void setUp() {
        Net.start();
    }

    @Test
    public void opens() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // isShown is true only if the view and all its ancestors are visible, so this also proves
        // the tab bar itself is showing.
        assertTrue(activity.findViewById(AppResources.IdRes.tab_favorite).isShown());
        assertTrue(activity.findViewById(AppResources.IdRes.tab_read_history).isShown());
    }
}
