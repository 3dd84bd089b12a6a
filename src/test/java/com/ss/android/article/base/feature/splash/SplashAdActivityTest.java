package com.ss.android.article.base.feature.splash;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The splash ad screen: with no ad served it closes at once, whatever it was asked to show. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    @Test
    public void closesAtOnceWithoutAnAd() {
        Intent intent = new Intent().putExtra("show_type_capability", 3);
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
