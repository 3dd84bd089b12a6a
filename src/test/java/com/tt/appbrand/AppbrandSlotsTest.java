package com.tt.appbrand;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.tt.appbrand.preload.PreloadManager;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity0;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity1;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity2;
import com.tt.appbrandimpl.AppbrandProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mini apps opened one after another each get a process slot: its tab activity, and its service,
 * which preloads the app before the activity starts. When the slots are used up, the slot used
 * least recently is taken: its service finishes the activities there first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppbrandSlotsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** "service command" of each service the opener started, in order. */
    private final List<String> services = new ArrayList<>();

    /**
     * Opens the app as a link of the list does, running each service the opener starts as the
     * slot's process would; returns the activity the opener started.
     */
    private Intent open(String appId) throws Exception {
        Intent link = new Intent(app, AppLoadActivity.class)
                .putExtra("microapp_url", "sslocal://microapp?app_id=" + appId);
        AppLoadActivity loader = Robolectric.buildActivity(AppLoadActivity.class, link).setup().get();
        long end = System.currentTimeMillis() + 20000;
        while (!loader.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                run(service);
            }
            Thread.sleep(10);
        }
        assertTrue("open " + appId, loader.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    private void run(Intent intent) throws Exception {
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        String command = intent.getStringExtra("command");
        services.add(type.getSimpleName() + " " + command);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        if ("preloadProcess".equals(command)) {
            // the preloaded page frame's script tells it is ready
            PreloadManager.getInst().getPreloadWebView().webBridge.onDocumentReady();
        }
    }

    @Test
    public void eachAppGetsASlotAndTheFourthTakesTheOldest() throws Exception {
        Net.start();
        AppbrandProcess.start();
        Intent first = open("tt_demo");
        assertEquals(AppbrandTabActivity0.class.getName(), first.getComponent().getClassName());
        AppbrandTabActivity0 demo = Robolectric.buildActivity(AppbrandTabActivity0.class, first).setup().get();
        assertEquals("Demo", demo.getTitle().toString());
        assertEquals(AppbrandTabActivity1.class.getName(), open("tt_notes").getComponent().getClassName());
        assertEquals(AppbrandTabActivity2.class.getName(), open("tt_quiz").getComponent().getClassName());

        Intent fourth = open("tt_weather");
        assertEquals(AppbrandTabActivity0.class.getName(), fourth.getComponent().getClassName());
        assertEquals("tt_weather", fourth.getStringExtra("app_id"));
        assertTrue(demo.isFinishing());
        assertEquals(Arrays.asList("AppbrandService0 preloadProcess", "AppbrandService1 preloadProcess",
                "AppbrandService2 preloadProcess", "AppbrandService0 finishActivity",
                "AppbrandService0 preloadProcess"), services);
    }
}
