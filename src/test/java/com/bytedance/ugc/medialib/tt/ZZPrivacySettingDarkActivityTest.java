/*
 * Tests the privacy picker screen. The screen opens with an int choice under the "privacy" extra
 * and shows a check next to the chosen row. It answers through its title bar: the right button
 * finishes with RESULT_OK and the new choice under the same key, and the left button finishes with
 * RESULT_CANCELED and no data. A choice made by tapping a row must also survive recreate().
 */
package com.bytedance.ugc.medialib.tt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.android.article.base.feature.ugc.SSTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Who may see a video: the publish screen opens this with the current choice under "privacy". */
@RunWith(RobolectricTestRunner.class)
public class ZZPrivacySettingDarkActivityTest {

    private static ZZPrivacySettingDarkActivity open(int privacy) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZZPrivacySettingDarkActivity.class)
                .putExtra("privacy", privacy);
        return Robolectric.buildActivity(ZZPrivacySettingDarkActivity.class, intent).setup().get();
    }

    @Test
    public void choosingOnlyMeAndConfirmingReturnsTheChoice() {
        ZZPrivacySettingDarkActivity activity = open(1);
        // Opened with 1, the friend row is the checked one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_friend_check).getVisibility());

        // Tapping a row moves the single check: the self check shows and the friend check hides.
        activity.findViewById(R.id.privacy_self_item).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_self_check).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.privacy_friend_check).getVisibility());

        ((SSTitleBar) activity.findViewById(R.id.title_bar)).rightButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The self row answers with 3. The default of -1 makes a missing extra fail the assertion.
        assertEquals(3, shadow.getResultIntent().getIntExtra("privacy", -1));
    }

    @Test
    public void theChoiceSurvivesARotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZZPrivacySettingDarkActivity.class)
                .putExtra("privacy", 0);
        ActivityController<ZZPrivacySettingDarkActivity> screen =
                Robolectric.buildActivity(ZZPrivacySettingDarkActivity.class, intent).setup();
        screen.get().findViewById(R.id.privacy_friend_item).performClick();

        // recreate() rebuilds the activity from its saved state. The tapped friend choice must win
        // over the 0 that is still in the intent.
        screen.recreate();

        // After the rebuild, the friend check is shown and the all check is hidden.
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.privacy_friend_check).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.privacy_all_check).getVisibility());
    }

    @Test
    public void cancelReturnsNoChoice() {
        ZZPrivacySettingDarkActivity activity = open(0);
        // The tap changes the choice on screen, but cancelling must not return it.
        activity.findViewById(R.id.privacy_follow_item).performClick();

        ((SSTitleBar) activity.findViewById(R.id.title_bar)).leftButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
