/*
 * Runs the local media chooser against fake phone media from PhoneMedia. Each test adds images,
 * opens the chooser from a plain host activity through the launcher proxy, and waits for the grid.
 * Picks are made by tapping cell check boxes, and the subtitle view acts as the confirm that sends
 * the picked paths back under extra_images. Loads run in the background, so waitFor steps the main
 * looper and real time together until a condition holds.
 */
package com.ss.android.mediachooser;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local media chooser: the phone's photos by album, newest first; the picked ones go back. */
@RunWith(RobolectricTestRunner.class)
public class MediaChooserActivityTest {
    /**
     * A bare activity that the launcher starts the chooser from, so the started intent and request
     * code can be read back.
     */
    private Activity host;

    @Before
    public void setUp() {
        // The fake media store is set up before each test; each test then adds only the images it
        // needs.
        PhoneMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the chooser as the task screen does, and waits for the grid to show count cells. */
    private MediaChooserActivity openChooser(int cells) {
        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class)
                .from(host, "//mediachooser/chooser")
                .withMode(1, 1)
                .withMaxCount(3)
                .forResult(10005);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaChooserActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10005, started.requestCode);
        final MediaChooserActivity activity =
                Robolectric.buildActivity(MediaChooserActivity.class, started.intent).setup().visible().get();
        final GridView grid = activity.findViewById(R.id.grid);
        // The grid holds one cell more than there are photos: three photos give 4 cells and none
        // give 1.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == cells);
        return activity;
    }

    /** Runs the main looper while the background loads finish, until done says so (at most 5 s). */
    public static void waitFor(Callable<Boolean> done) {
        // Five seconds of wall time at most; each round moves the looper on 50 ms and then sleeps
        // 10 ms of real time so that background loads can progress.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!done.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(10);
            }
            // A last idle runs anything posted by the final round, then the condition is checked
            // once more; an exception from done is wrapped in an AssertionError.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", done.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> gridPaths(MediaChooserActivity activity) {
        List<String> paths = new ArrayList<>();
        // Reads the fragment's own media list rather than the grid, so the extra cell does not
        // show up among the paths.
        for (com.ss.android.mediachooser.album.AlbumHelper.MediaInfo info : activity.localFragment.mediaInfos) {
            paths.add(info.getShowImagePath());
        }
        return paths;
    }

    @Test
    public void photosShowNewestFirstAndThePickedOneGoesBack() {
        // The last argument orders the photos: s.png (3000), then b.jpg (2000), then a.jpg (1000)
        // is the newest-first order expected below.
        PhoneMedia.addImage(1, "/sdcard/DCIM/a.jpg", 11, "Camera", 1000);
        PhoneMedia.addImage(2, "/sdcard/DCIM/b.jpg", 11, "Camera", 2000);
        PhoneMedia.addImage(3, "/sdcard/Pictures/s.png", 12, "Screenshots", 3000);

        MediaChooserActivity activity = openChooser(4);
        assertEquals(Arrays.asList("/sdcard/Pictures/s.png", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg"),
                gridPaths(activity));

        GridView grid = activity.findViewById(R.id.grid);
        // With the extra cell first, grid position 2 is the second photo, b.jpg, which is the one
        // expected back.
        View cell = grid.getAdapter().getView(2, null, grid);
        cell.findViewById(R.id.image_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The subtitle is the confirm: it sets RESULT_OK with the picked paths and finishes the
        // chooser.
        activity.localFragment.getView().findViewById(R.id.subtitle).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"), result.getStringArrayListExtra("extra_images"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpickingAPhotoKeepsAnEarlierPickWhosePathItBegins() {
        PhoneMedia.addImage(1, "/sdcard/DCIM/a.jpg", 11, "Camera", 1000);
        // One path starts with the other; newest first, position 1 is a.jpg.jpg and position 2 is
        // a.jpg.
        PhoneMedia.addImage(2, "/sdcard/DCIM/a.jpg.jpg", 11, "Camera", 2000);
        MediaChooserActivity activity = openChooser(3);
        GridView grid = activity.findViewById(R.id.grid);
        // Picks a.jpg.jpg, then picks and unpicks a.jpg; removing a.jpg must not also drop
        // a.jpg.jpg.
        for (int position : new int[]{1, 2, 2}) {
            grid.getAdapter().getView(position, null, grid).findViewById(R.id.image_check).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.localFragment.getView().findViewById(R.id.subtitle).performClick();

        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("extra_images"));
    }

    @Test
    public void pickingAnAlbumShowsOnlyItsPhotos() {
        PhoneMedia.addImage(1, "/sdcard/DCIM/a.jpg", 11, "Camera", 1000);
        PhoneMedia.addImage(3, "/sdcard/Pictures/s.png", 12, "Screenshots", 3000);
        final MediaChooserActivity activity = openChooser(3);
        final ListView albums = activity.localFragment.getView().findViewById(android.R.id.list);
        // Two albums give three entries in the album list.
        waitFor(() -> albums.getAdapter().getCount() == 3);

        // Tapping icContainer opens the album list, which must then be visible.
        activity.localFragment.getView().findViewById(R.id.icContainer).performClick();
        assertEquals(View.VISIBLE, albums.getVisibility());
        int screenshots = -1;
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            if ("Screenshots".equals(((com.ss.android.mediachooser.album.AlbumHelper.BucketInfo)
                    albums.getAdapter().getItem(i)).getName())) {
                screenshots = i;
            }
        }
        // The Screenshots entry is clicked by its index found above, with a null view.
        albums.performItemClick(null, screenshots, screenshots);

        waitFor(() -> gridPaths(activity).equals(Arrays.asList("/sdcard/Pictures/s.png")));
        // After an album is chosen the grid shows only that album's photo and the album list is
        // hidden again.
        assertEquals(View.GONE, albums.getVisibility());
    }

    @Test
    public void anEmptyPhoneShowsTheHintAndConfirmGivesNothingBack() {
        // With no photos the grid still holds its one extra cell.
        MediaChooserActivity activity = openChooser(1);
        View root = activity.localFragment.getView();
        waitFor(() -> root.findViewById(R.id.hint).getVisibility() == View.VISIBLE);

        View confirm = root.findViewById(R.id.subtitle);
        // The confirm is disabled, so finishWithResult is called directly; with nothing picked it
        // gives RESULT_CANCELED.
        assertTrue(!confirm.isEnabled());
        activity.localFragment.finishWithResult();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
