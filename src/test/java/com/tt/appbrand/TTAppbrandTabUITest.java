/*
 * Tests the mini app activity on the demo app from InstalledApp. setUp opens the activity, which
 * starts the JS core, and then attaches a JsCore made with false, so it only hooks the reply
 * handlers. Router apis go through the V8 bridge and their replies are awaited by callback id. The
 * main looper is then idled so page changes are applied before the current render is read. The
 * page stack lives in the web view manager and the activity life, which the assertions read after
 * each route.
 */
package com.tt.appbrand;

import android.view.View;
import android.widget.TextView;

import com.tt.appbrandhost.placeholder.AppbrandTabActivity0;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A mini app's activity: it shows the entry page of the installed app with the title from its
 * config, and the router apis push and pop pages.
 */
@RunWith(RobolectricTestRunner.class)
public class TTAppbrandTabUITest {
    private JsCore js;
    private AppbrandTabActivity0 activity;

    @Before
    public void setUp() throws Exception {
        activity = InstalledApp.open();
        js = new JsCore(false);
    }

    /**
     * Reads the title text view inside the current page's view. The render is cast to a support
     * Fragment, so any other render type throws ClassCastException here.
     */
    private String shownTitle() {
        WebViewManager.IRender render = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
        View page = ((android.support.v4.app.Fragment) render).getView();
        return ((TextView) page.findViewById(R.id.page_title)).getText().toString();
    }

    /**
     * Awaits the reply first and then idles the main looper, so the route's UI work has run before
     * callers inspect the page.
     */
    private JSONObject route(String api, String params, int id) throws Exception {
        AppbrandApplication.getInst().getV8JsBridge().invoke(api, params, id);
        JSONObject reply = new JSONObject(js.reply(id));
        ShadowLooper.idleMainLooper();
        return reply;
    }

    @Test
    public void showsTheEntryPageWithItsTitle() {
        assertEquals("Demo", activity.getTitle().toString());
        WebViewManager.IRender render = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
        assertEquals("pages/index/index", render.getPage());
        assertEquals("Demo", shownTitle());
        // The web view loads the installed app's page frame from its tt_demo/1 folder.
        assertTrue(shadowOf(render.getWebView()).getLastLoadedUrl().endsWith("tt_demo/1/page-frame.html"));
    }

    @Test
    public void navigateToPushesAPageAndNavigateBackPopsIt() throws Exception {
        assertEquals("navigateTo:ok", route("navigateTo", "{\"url\":\"pages/detail/detail?id=3\"}", 21).getString("errMsg"));
        WebViewManager.IRender render = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
        assertEquals("pages/detail/detail", render.getPage());
        // The part of the url after ? is kept as the query, apart from the page path.
        assertEquals("id=3", render.getQuery());
        assertEquals("Detail", shownTitle());

        assertEquals("navigateBack:ok", route("navigateBack", "{\"delta\":1}", 22).getString("errMsg"));
        // Going back one page from two leaves only the entry page.
        assertEquals(1, AppbrandApplication.getInst().getActivityLife().getCurrentPageSize());
    }

    @Test
    public void navigateToStopsAtFivePages() throws Exception {
        // The entry page plus four pushes makes five pages. Each push uses its own callback id, 30
        // to 33, so replies are not mixed up.
        for (int i = 0; i < 4; i++) {
            route("navigateTo", "{\"url\":\"pages/p" + i + "/p\"}", 30 + i);
        }
        // A sixth page is refused with this message, and its reply still arrives under id 39.
        assertEquals("navigateTo:fail webview count limit exceed",
                route("navigateTo", "{\"url\":\"pages/p9/p\"}", 39).getString("errMsg"));
    }
}
