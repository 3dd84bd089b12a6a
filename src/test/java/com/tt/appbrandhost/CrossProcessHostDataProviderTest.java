/*
 * Tests the host-side content provider that mini app processes query. A hostAction query names the
 * action, its JSON params, the calling process and a callback id. The answer does not come back as
 * a cursor. It is passed later to the HostCallBackManager callback with that id, so the test
 * registers callback 5 first and idles the main looper before checking.
 */
package com.tt.appbrandhost;

import android.app.Application;
import android.database.Cursor;

import com.tt.appbrandhost.host_bridge.CrossProcessHostDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The host answers a mini app process through the provider, and calls back through that
 * process's receiver. Payment is not part of the app: a payment request is answered unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossProcessHostDataProviderTest {

    @Test
    public void paymentIsAnsweredUnpaidThroughTheProcessReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> answers = new ArrayList<>();
        // Registered with id 5 to match the last argument of the content uri below.
        HostCallBackManager.getInst().registerHostCallback(new HostCallBackManager.HostCallback() {
            @Override
            public int getCallbackId() {
                return 5;
            }

            @Override
            public void onHostCall(String params) {
                answers.add(params);
            }
        });

        Cursor cursor = app.getContentResolver().query(CrossProcessHostDataProvider.getContentUri(app, "hostAction", 4,
                "hackathonPayment", "{\"amount\":1}", "appbrand0", "5"), null, null, null, null);
        // The query returns no cursor; the answer travels only through the callback.
        assertNull(cursor);
        ShadowLooper.idleMainLooper();

        // Exactly one answer arrives, and it is the plain string fail.
        assertEquals(1, answers.size());
        assertEquals("fail", answers.get(0));
    }

    @Test
    public void unknownTypeGivesNoCursor() {
        Application app = RuntimeEnvironment.getApplication();
        // An unknown query type also gives no cursor rather than throwing.
        assertNull(app.getContentResolver().query(CrossProcessHostDataProvider.getContentUri(app, "noSuchType", 0),
                null, null, null, null));
    }
}
