/*
 * Robolectric tests of ImagePreviewActivity in its two uses. In the first, the chooser grid opens
 * it for a result, and the toggled photo travels back through the chooser to the caller as
 * "extra_images". In the second, the launcher opens it as an editable post preview: delete drops
 * the shown image and back returns the rest. setUp empties PhoneMedia, grants storage read
 * permission and builds a plain host activity. Each test then takes the intent the launcher
 * started from that host and builds the next activity from it by hand.
 */
package com.ss.android.mediachooser.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.mediachooser.MediaChooserActivity;
import com.ss.android.mediachooser.MediaChooserActivityTest;
import com.ss.android.mediachooser.PhoneMedia;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen image preview: opened from the chooser to pick, or from a post to drop images. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    /**
     * The launcher proxy starts its activities from this plain activity, and shadowOf(host) later
     * hands back the intent it launched.
     */
    private Activity host;

    @Before
    public void setUp() {
        PhoneMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the preview from its launch intent, then drains the main looper so that work the
     * activity posted runs before the caller inspects its views.
     */
    private static ImagePreviewActivity open(Intent intent) {
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    @Test
    public void tappedPhotoOpensAtItsPlaceAndThePickGoesBackThroughTheChooser() {
        PhoneMedia.addImage(1, "/sdcard/DCIM/a.jpg", 11, "Camera", 1000);
        PhoneMedia.addImage(2, "/sdcard/DCIM/b.jpg", 11, "Camera", 2000);
        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class)
                .from(host, "//mediachooser/chooser").withMaxCount(3).forResult(7);
        MediaChooserActivity chooser = Robolectric.buildActivity(MediaChooserActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        final GridView grid = chooser.findViewById(R.id.grid);
        // The media query fills the grid later, so the test waits for two photos plus the header
        // cell.
        MediaChooserActivityTest.waitFor(() -> grid.getAdapter().getCount() == 3);

        // The header is cell 0; cell 2 is the older photo.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        // The chooser has to start the preview for a result, so that the preview's pick can be fed
        // back into it through receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), started.intent.getComponent().getClassName());

        ImagePreviewActivity preview = open(started.intent);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        // The pager holds both photos and opens on page 1: grid cell 2 minus the header cell is
        // the older photo, a.jpg.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Toggling selects the current page, a.jpg, so the badge reads 1 and confirm returns just
        // that path with RESULT_OK.
        preview.findViewById(R.id.selectToggle).performClick();
        assertEquals("1", ((TextView) preview.findViewById(R.id.countBadge)).getText().toString());
        preview.findViewById(R.id.confirmButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent picked = shadowOf(preview).getResultIntent();
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"), picked.getStringArrayListExtra("extra_images"));

        // Feeding the preview's result intent to the chooser must make it finish with the same
        // list, so the caller that asked with request code 7 gets it unchanged.
        shadowOf(chooser).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"),
                shadowOf(chooser).getResultIntent().getStringArrayListExtra("extra_images"));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void postPreviewDropsTheShownImageAndKeepsTheRest() {
        // One list is passed both as all images and as the selected ones.
        ArrayList<String> images = new ArrayList<>(Arrays.asList("/sdcard/1.jpg", "/sdcard/2.jpg", "/sdcard/3.jpg"));
        // Type 3 with editing on is the post preview. Start index 1 shows the second of three
        // images, which is why the page text reads "2/3" and the bottom bar is hidden.
        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class).from(host, "//mediachooser/imagepreview")
                .setPreviewType(3).setEditable(true).setImages(images).setSelectedImages(images)
                .setStartIndex(1).setMaxCount(9, 1).startForResult(1);
        ImagePreviewActivity preview = open(shadowOf(host).getNextStartedActivity());
        TextView pageIndex = preview.findViewById(R.id.pageIndex);
        assertEquals("2/3", pageIndex.getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.bottomBar).getVisibility());

        // Deleting the shown image leaves two, so the page text becomes "2/2". Back then returns
        // RESULT_OK with paths 1 and 3 in their original order.
        preview.findViewById(R.id.deleteButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", pageIndex.getText().toString());

        preview.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(Arrays.asList("/sdcard/1.jpg", "/sdcard/3.jpg"),
                shadowOf(preview).getResultIntent().getStringArrayListExtra("extra_images"));
    }

    @Test
    public void withTheLimitReachedAnotherPhotoIsNotPicked() {
        // Max count 1 with 1.jpg already selected, while the preview opens on page 1, the
        // unselected 2.jpg.
        ArrayList<String> images = new ArrayList<>(Arrays.asList("/sdcard/1.jpg", "/sdcard/2.jpg"));
        DependLocator.getOrCreateProxy(IMediaChooserLauncher.class).from(host, "//mediachooser/imagepreview")
                .setImages(images).setSelectedImages(new ArrayList<>(Arrays.asList("/sdcard/1.jpg")))
                .setStartIndex(1).setMaxCount(1, 1).startForResult(1);
        ImagePreviewActivity preview = open(shadowOf(host).getNextStartedActivity());

        // The limit is already reached, so this toggle is refused and confirm returns only the
        // earlier selection.
        preview.findViewById(R.id.selectToggle).performClick();
        preview.findViewById(R.id.confirmButton).performClick();
        assertEquals(Arrays.asList("/sdcard/1.jpg"),
                shadowOf(preview).getResultIntent().getStringArrayListExtra("extra_images"));
    }
}
