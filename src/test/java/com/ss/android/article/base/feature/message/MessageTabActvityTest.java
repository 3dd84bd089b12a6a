package com.ss.android.article.base.feature.message;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ss.android.article.base.feature.app.schema.AdsAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The messages screen, opened by the app's "msg" link, lists the reader's replies as the server has them. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabActvityTest {

    @Test
    public void msgLinkListsTheReadersReplies() throws Exception {
        Net.start();
        // Seeds two replies under the "reply" tab key; the assertions below expect the same two
        // strings in the same order.
        ApiServer.get().messages.put("reply", Arrays.asList(
                Collections.<String, Object>singletonMap("content", "Lin replied: see you there"),
                Collections.<String, Object>singletonMap("content", "Wu replied: thanks")));
        Robolectric.buildActivity(AdsAppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sslocal://msg"))).setup();
        Intent open = null;
        Intent next;
        // Drains every queued start and keeps the last one aimed at MessageTabActvity; intents
        // with no component are skipped. If none matches, open stays null and the screen is built
        // with a null intent.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && MessageTabActvity.class.getName().equals(next.getComponent().getClassName())) {
                open = next;
            }
        }

        MessageTabActvity screen = Robolectric.buildActivity(MessageTabActvity.class, open).setup().get();
        final ListAdapter list = ((ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content))
                .getChildAt(0)).getAdapter();
        // The adapter was captured once before the wait, so the test relies on the screen filling
        // that same adapter rather than replacing it.
        Net.waitFor(() -> list.getCount() > 0);
        // The tab parameter sent must match the key the replies were seeded under.
        assertEquals("reply", Net.last("/2/message/list/").param("tab"));
        assertEquals(2, list.getCount());
        assertEquals("Lin replied: see you there", list.getItem(0));
        assertEquals("Wu replied: thanks", list.getItem(1));
    }
}
