/*
 * Checks how VideoCaptureActivity reacts to the cameras Robolectric reports. With one back camera,
 * it stays open and shows VideoShootFragment, with its record button, in the fragment container.
 * With no camera, it shows the camera_unavailable toast and finishes.
 */
package com.bytedance.ugc.medialib.tt;

import android.hardware.Camera;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Shooting a video: the screen shows the shooting panel on a phone with a camera. */
@RunWith(RobolectricTestRunner.class)
public class VideoCaptureActivityTest {

    @Test
    public void aPhoneWithACameraGetsTheShootingPanel() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera under id 0, the only camera the activity can find.
        ShadowCamera.addCameraInfo(0, back);

        VideoCaptureActivity activity = Robolectric.buildActivity(VideoCaptureActivity.class).setup().get();
        // Lets fragment transactions and other posted work run before the fragment is looked up.
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof VideoShootFragment);
        // The fragment's view has to exist and contain the record button.
        assertNotNull(shown.getView().findViewById(R.id.record_button));
    }

    @Test
    public void withoutACameraTheScreenSaysSoAndCloses() {
        // Clears any camera registered earlier, so the activity finds none.
        ShadowCamera.clearCameraInfo();
        VideoCaptureActivity activity = Robolectric.buildActivity(VideoCaptureActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.camera_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
