/*
 * Opens mini apps through AppLoadActivity with sslocal microapp links, against the local test
 * server that Net.start brings up. setUp adds a running process named after slot 0 to the shadow
 * ActivityManager. Each test builds the loader, runs the main looper until it finishes, then
 * checks what it started: the slot's tab activity with the unpacked package, the browser for an
 * app whose meta has state 2, or nothing but a failure toast.
 */
package com.tt.appbrand;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.newmedia.activity.browser.BrowserActivity;

import com.tt.appbrandhost.placeholder.AppbrandTabActivity0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a mini app: its meta and package come from the platform, the package is unpacked into
 * the app's files, and the mini app's activity is started in a free process slot.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoadActivityTest {
    private Application app;

    @Before
    public void setUp() {
        Net.start();
        app = RuntimeEnvironment.getApplication();
        // the mini app process of slot 0 is already up, so no preload is waited for
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The existing process list is kept and the slot's process appended, so the app's own
        // process still shows as running.
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>(am.getRunningAppProcesses());
        ActivityManager.RunningAppProcessInfo slot = new ActivityManager.RunningAppProcessInfo();
        // A slot's process is named after the package with ":appbrand0" added for slot 0.
        slot.processName = app.getPackageName() + ":appbrand0";
        processes.add(slot);
        shadowOf(am).setProcesses(processes);
    }

    private ActivityController<AppLoadActivity> open(String appId) {
        Intent intent = new Intent(app, AppLoadActivity.class)
                .putExtra("microapp_url", "sslocal://microapp?app_id=" + appId);
        return Robolectric.buildActivity(AppLoadActivity.class, intent).setup();
    }

    /**
     * Checks done every 20 ms while idling the main looper so work posted by background loading
     * can run, and gives up after 10 s; callers assert afterwards, so a timeout shows up as a
     * failed assertion rather than a hang.
     */
    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void opensTheDemoAppInItsProcess() throws Exception {
        final AppLoadActivity activity = open("tt_demo").get();
        waitUntil(() -> activity.isFinishing());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppbrandTabActivity0.class.getName(), started.getComponent().getClassName());
        assertEquals("tt_demo", started.getStringExtra("app_id"));
        assertEquals("Demo", started.getStringExtra("app_name"));
        File appDir = new File(started.getStringExtra("app_path"));
        // The package is unpacked under files/appbrand/<app id>/1, and that directory is handed
        // over as app_path.
        assertEquals(new File(app.getFilesDir(), "appbrand/tt_demo/1").getAbsolutePath(), appDir.getAbsolutePath());
        assertTrue(new File(appDir, "app-config.json").exists());
        assertTrue(new File(appDir, "app-service.js").exists());
    }

    @Test
    public void appTakenOfflineOpensThePlatformsNotice() throws Exception {
        // a link that carries the app's meta, as the platform's links do
        String meta = "{\"id\":\"tt_gone\",\"name\":\"Gone\",\"version\":1,\"state\":2}";
        Intent link = new Intent(app, AppLoadActivity.class)
                .putExtra("microapp_url", "sslocal://microapp?url=" + Uri.encode(meta));
        final AppLoadActivity activity = Robolectric.buildActivity(AppLoadActivity.class, link).setup().get();
        waitUntil(() -> activity.isFinishing());

        Intent started = shadowOf(app).getNextStartedActivity();
        // Instead of a slot activity, the loader opens the browser at the platform's notice page.
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://developer.platform.example/appdown", started.getDataString());
    }

    @Test
    public void unknownAppFailsToLoad() throws Exception {
        // An id the local server does not know: the loader finishes with a toast and starts
        // nothing.
        final AppLoadActivity activity = open("tt_nothing").get();
        waitUntil(() -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertEquals("app加载失败", ShadowToast.getTextOfLatestToast());
    }
}
