/*
 * Opens the image preview the way the app does: launchList is called from a host activity, and the
 * preview is built from the intent it started. The counter is then read as the pager moves. An
 * intent with no images makes the preview finish at once.
 */
package com.ss.android.article.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ss.android.article.base.R;
import com.ss.android.image.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image preview: opened on the tapped image of a list, it counts the pages as the user swipes. */
@RunWith(RobolectricTestRunner.class)
public class ThumbPreviewActivityTest {

    @Test
    public void opensOnTheTappedImageAndCountsPages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 is the second of two images, so the counter starts at 2/2.
        ThumbPreviewActivity.launchList(host, Arrays.asList(
                new Image("file:///sdcard/a.jpg", 0), new Image("file:///sdcard/b.jpg", 0)), 1);
        Intent intent = shadowOf(host).getNextStartedActivity();

        ThumbPreviewActivity preview = Robolectric.buildActivity(ThumbPreviewActivity.class, intent).setup().get();
        TextView counter = preview.findViewById(R.id.counter_text);
        assertEquals("2/2", counter.getText().toString());

        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Idling runs the pager's pending page change, after which the counter must read 1/2.
        ShadowLooper.idleMainLooper();
        assertEquals("1/2", counter.getText().toString());
    }

    @Test
    public void closesWhenThereIsNoImage() {
        // A bare intent carries no image list at all.
        ThumbPreviewActivity preview = Robolectric.buildActivity(ThumbPreviewActivity.class,
                new Intent()).setup().get();
        assertTrue(preview.isFinishing());
    }
}
