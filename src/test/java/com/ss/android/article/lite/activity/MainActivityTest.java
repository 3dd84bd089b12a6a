/*
 * Builds the main activity with the Net helper started and checks that the stream tab is current.
 * It then waits until the pager in that tab has an adapter with three pages. It checks the
 * subscribed-categories request, that the current category is __all__, and that the category
 * manager knows the video category.
 */
package com.ss.android.article.lite.activity;

import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.ss.android.article.base.feature.category.manager.CategoryManager;
import com.ss.android.resource.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The article main screen: it opens on its stream tab and fills its category pager with the home
 * category and the categories the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Net.start();
    }

    @Test
    public void opensOnStreamTabWithServerCategories() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals("tab_stream", tabHost.getCurrentTabTag());

        final ViewPager pager = (ViewPager) tabHost.getCurrentView().findViewById(R.id.view_pager);
        // The categories arrive after a request, so the test waits for the adapter instead of
        // reading it right after setup. The three pages are the home category plus those the
        // server lists.
        Net.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);

        assertNotNull(Net.last("/article/category/get_subscribed/v1/"));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("__all__", activity.getCurrentCategoryName());
        assertNotNull(CategoryManager.getInstance(activity).getCategory("video"));
    }
}
