/*
 * Opens the mini app list through AppbrandOpenTool from a plain host activity, builds the list
 * activity from the started intent, and checks the URL its WebView loaded. The page is then
 * fetched from that URL with the app's own HTTP client, since the shadow WebView only records the
 * address.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.tt.appbrandhost.AppbrandOpenTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;
import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mini app list: the host opens it, and its page comes from the platform on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppbrandListActivityTest {

    @Test
    public void showsThePlatformsListOfMiniApps() throws Exception {
        Net.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppbrandOpenTool.openAppbrandList(host, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        AppbrandListActivity list = Robolectric.buildActivity(AppbrandListActivity.class, started).setup().get();

        String url = shadowOf((WebView) list.findViewById(R.id.webview)).getLastLoadedUrl();
        // The list page is served at /applist.html on the local server.
        assertEquals(ApiServer.get().baseUrl() + "/applist.html", url);
        // what the page's WebView receives from that address
        try (Response page = RetrofitUtils.client().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.header("Content-Type").startsWith("text/html"));
            String html = page.body().string();
            // Each mini app is a link opening it by app_id with the sslocal microapp scheme, the
            // same kind of link AppLoadActivity reads.
            assertTrue(html, html.contains("<a href=\"sslocal://microapp?app_id=tt_demo\">Demo</a>"));
            assertTrue(html, html.contains("<a href=\"sslocal://microapp?app_id=tt_quiz\">Quiz</a>"));
        }
    }
}
