/*
 * Starts FriendsProfileActivity with the signed-in user's uid and name as the user_id and username
 * extras. It checks that the screen stays open and holds a FriendsProfileActivityFragment with a
 * created view in friends_profile_fragment.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ss.android.quanquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Net;
import server.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The older profile screen: it opens for a user with its profile fragment in place. */
@RunWith(RobolectricTestRunner.class)
public class FriendsProfileActivityTest {
    @Test
    public void theScreenOpensWithItsProfileFragment() {
        Net.start();
        State.User me = Net.signIn("13800000001", "小明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsProfileActivity.class)
                .putExtra("user_id", me.uid).putExtra("username", me.name());
        FriendsProfileActivity activity = Robolectric.buildActivity(FriendsProfileActivity.class, intent).setup().get();

        // If the screen had called finish during setup, isFinishing would be true here.
        assertFalse(activity.isFinishing());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.friends_profile_fragment);
        assertTrue(fragment instanceof FriendsProfileActivityFragment);
        assertNotNull(fragment.getView());
    }
}
