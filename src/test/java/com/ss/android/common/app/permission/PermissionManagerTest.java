/*
 * Checks that PermissionManager answers at once when every requested permission is already held,
 * and otherwise holds the callback until the activity reports results through
 * notifyPermissionsChange. Recorder turns each callback into a string in results, so the test
 * compares exactly what each request heard.
 */
package com.ss.android.common.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * Records each callback as a string: granted, or denied followed by the permission name.
     */
    static class Recorder extends PermissionCallback {
        final List<String> results = new ArrayList<>();

        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            results.add("denied " + permission);
        }
    }

    @Test
    public void heldPermissionsAreGrantedAtOnceAndOthersWaitForTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only CAMERA is granted in the shadow application; READ_CONTACTS stays ungranted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Recorder held = new Recorder();
        Recorder asked = new Recorder();

        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, held);
        PermissionManager.getInstance().requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS}, asked);

        assertEquals(1, held.results.size());
        assertEquals("granted", held.results.get(0));
        // The second request includes one missing permission, so its callback is held back until
        // results come in.
        assertTrue(asked.results.isEmpty());

        // CAMERA, already held, is not in this answer; one denied READ_CONTACTS yields exactly one
        // onDenied naming it.
        PermissionManager.getInstance().notifyPermissionsChange(activity,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(1, asked.results.size());
        assertEquals("denied " + Manifest.permission.READ_CONTACTS, asked.results.get(0));
    }
}
