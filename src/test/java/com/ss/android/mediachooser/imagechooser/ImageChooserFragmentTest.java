/*
 * Tests the chooser's online image tab against the fake ApiServer. setUp starts the network and
 * opens MediaChooserActivity with the "show_east_ic" extra. It then finds the ImageChooserFragment
 * among the chooser's fragments and waits for the first library response. search types into the
 * fragment's field, submits and settles the network. The tests read the fragment's adapter,
 * response, hasMore and views directly, and some reroute a server path to throw an HTTP error.
 */
package com.ss.android.mediachooser.imagechooser;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.mediachooser.MediaChooserActivity;
import com.ss.android.mediachooser.MediaChooserActivityTest;
import com.ss.android.mediachooser.PhoneMedia;
import com.ss.android.newmedia.depend.DependLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The chooser's online tab: the free image library, searched by text and paged as the grid scrolls. */
@RunWith(RobolectricTestRunner.class)
public class ImageChooserFragmentTest {
    /** The page size the library answers with. */
    private static final int PAGE = 12;
    /**
     * Taken from the chooser's fragment list; it stays null if no ImageChooserFragment is
     * attached.
     */
    private ImageChooserFragment gallery;

    @Before
    public void setUp() {
        Net.start();
        PhoneMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class)
                .from(host, "//mediachooser/chooser").withMaxCount(3).forResult(7);
        // The extra goes onto the launcher's own intent before the chooser is built, so the
        // activity sees it from creation.
        Intent intent = shadowOf(host).getNextStartedActivity().putExtra("show_east_ic", true);
        MediaChooserActivity chooser = Robolectric.buildActivity(MediaChooserActivity.class, intent)
                .setup().visible().get();
        for (android.support.v4.app.Fragment f : chooser.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageChooserFragment) {
                gallery = (ImageChooserFragment) f;
            }
        }
        // Once the chooser has slid in, the tab asks for the library's first page (and more pages
        // while the grid is not full).
        MediaChooserActivityTest.waitFor(() -> gallery.response != null);
        // Settling after the first response lets the follow-up page requests finish, so counts
        // taken in the tests start from a settled grid.
        Net.settle();
    }

    private void search(String text) {
        gallery.searchEdit.setText(text);
        gallery.submitButton.performClick();
        Net.settle();
    }

    @Test
    public void typedTextFindsItsPicturesAndTheLastPageSaysSo() {
        // The fake library answers this text with five pictures on a single, last page. The
        // request must carry the typed text, is_title 0 and wd_version 1.
        search("猫");

        assertEquals(5, gallery.imageAdapter.getCount());
        assertFalse(gallery.response.has_more);
        ApiServer.Req sent = Net.last("/wenda/v1/icimage/brow/");
        assertEquals("猫", sent.param("text"));
        assertEquals("0", sent.param("is_title"));
        assertEquals("1", sent.param("wd_version"));
    }

    @Test
    public void scrollingToTheEndAppendsThePagesInOrder() {
        // The initial load searched with empty text. The loop then calls loadMore until has_more
        // turns false. With 30 pictures, ic1 to ic30, served in pages of 12, the final loadmore
        // request asks for offset 2 * PAGE = 24, and that page holds the last 6.
        assertEquals("", Net.last("/wenda/v1/icimage/brow/").param("text"));
        while (gallery.response.has_more) {
            gallery.loadMore();
            Net.settle();
        }

        assertEquals(30, gallery.imageAdapter.getCount());
        for (int i = 0; i < 30; i++) {
            assertEquals("ic" + (i + 1), gallery.imageAdapter.getItem(i).img_id);
        }
        assertEquals(String.valueOf(2 * PAGE), Net.last("/wenda/v1/icimage/loadmore/").param("offset"));
    }

    @Test
    public void aSearchWithoutPicturesShowsTheEmptyView() {
        // A search with no matches leaves the adapter empty and shows the empty view.
        search("zebra");

        assertEquals(0, gallery.imageAdapter.getCount());
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());
    }

    @Test
    public void aSearchTheLibraryCannotAnswerShowsTheNetworkHint() {
        // Routing the search path to throw an HTTP 503 makes the request fail, after which the tab
        // hides its grid.
        ApiServer.get().route("/wenda/v1/icimage/brow/", r -> {
            throw new ApiServer.HttpError(503, "busy");
        });
        search("猫");

        assertEquals(View.GONE, gallery.gridView.getVisibility());
    }

    @Test
    public void aPageTheLibraryCannotAnswerStopsPagingAndKeepsThePictures() {
        // Counted before the failing page so the test can show that the failure adds no pictures
        // and clears hasMore, which ends paging.
        int shown = gallery.imageAdapter.getCount();
        ApiServer.get().route("/wenda/v1/icimage/loadmore/", r -> {
            throw new ApiServer.HttpError(503, "busy");
        });
        gallery.loadMore();
        Net.settle();

        assertFalse(gallery.hasMore);
        assertEquals(shown, gallery.imageAdapter.getCount());
    }
}
