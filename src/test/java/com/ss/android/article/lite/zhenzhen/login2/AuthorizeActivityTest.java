/*
 * Follows the QQ login icon from the login screen to `AuthorizeActivity` and back. The test reads
 * `AccountManager2`'s private listener list through reflection. It expects the login fragment's
 * presenter to be in that list once the icon is tapped, and to be gone after the cancelled result
 * is delivered back to the login screen.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.activity.AuthorizeActivity;
import com.ss.android.account.mvp.AbsFragment;
import com.ss.android.quanquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The QQ icon on the login screen opens the authorization page (a stand-in that cancels); the
 * cancel drops the login screen's account listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeActivityTest {

    /**
     * Gives the account manager's live `listeners` list through reflection; the unchecked cast
     * assumes the field holds a `List`.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> listeners() throws Exception {
        Field f = AccountManager2.class.getDeclaredField("listeners");
        f.setAccessible(true);
        return (List<Object>) f.get(AccountManager2.getInstance());
    }

    @Test
    public void cancelledAuthorizationDropsTheAccountListener() throws Exception {
        Net.start();
        AccountManager2.getInstance().initSettings(RuntimeEnvironment.getApplication());
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The presenter belongs to the fragment in container `R.id.jn`; it is the object the test
        // expects in the listener list.
        Object presenter = ((AbsFragment) login.getSupportFragmentManager().findFragmentById(R.id.jn)).getPresenter();

        login.findViewById(com.ss.android.im.R.id.img_qq).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(AuthorizeActivity.class.getName(), started.intent.getComponent().getClassName());
        // The authorize intent is started for a result and names the platform "qzone_sns".
        assertEquals("qzone_sns", started.intent.getStringExtra("platform"));
        assertTrue(listeners().contains(presenter));

        // Built from the very intent the login screen started, `AuthorizeActivity` finishes itself
        // at once with `RESULT_CANCELED`.
        Activity authorize = Robolectric.buildActivity(AuthorizeActivity.class, started.intent).setup().get();
        assertTrue(authorize.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(authorize).getResultCode());
        // The result is handed to the login screen by hand with `receiveResult`, because the test
        // starts no real activity that would return it.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);

        assertFalse(listeners().contains(presenter));
    }
}
