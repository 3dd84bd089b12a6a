/*
 * Tests the placeholder service of a mini app process by starting it with command extras, as the
 * host would. A preloadProcess command makes the given app and version current and preloads a web
 * view with that version's page frame from the files folder. A finishActivity command finishes the
 * activities held in ActivityContainer and deletes the process marker file named by the process
 * extra.
 */
package com.tt.appbrandhost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.preload.PreloadManager;
import com.tt.appbrandhost.placeholder.AppbrandService0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service of a mini app process: it preloads a page for the app about to open, and finishes
 * the process's activities when its slot is taken for another app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppbrandHostServiceTest {

    @Test
    public void preloadSetsTheAppAndLoadsItsPageFrame() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AppbrandService0.class)
                .putExtra("command", "preloadProcess")
                .putExtra("process", "slot0")
                .putExtra("appId", "tt_demo")
                .putExtra("version", "1");
        // create followed by startCommand delivers the intent in one onStartCommand call with
        // start id 1.
        Robolectric.buildService(AppbrandService0.class, intent).create().startCommand(0, 1);

        assertEquals("tt_demo", AppbrandApplication.getInst().getAppInfo().appId);
        assertEquals("1", AppbrandApplication.getInst().getAppInfo().version);
        PreloadManager.WebRender render = PreloadManager.getInst().getPreloadWebView();
        assertNotNull(render);
        // The preloaded page frame is expected under files/appbrand/<appId>/<version>, here
        // appbrand/tt_demo/1.
        assertEquals(Uri.fromFile(new File(app.getFilesDir(), "appbrand/tt_demo/1/page-frame.html")).toString(),
                shadowOf(render.webView).getLastLoadedUrl());
    }

    @Test
    public void finishActivityEndsTheProcessActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity running = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering the activity lets the service find it. The last line removes it again so it
        // does not stay in the shared container.
        ActivityContainer.getInst().addActivity(running);
        // A marker file named after the process must exist so the command has one to delete.
        File marker = new File(app.getFilesDir(), "com.ss.android.quanquan:appbrand0");
        assertTrue(marker.createNewFile());

        Intent intent = new Intent(app, AppbrandService0.class)
                .putExtra("command", "finishActivity")
                .putExtra("process", marker.getName());
        Robolectric.buildService(AppbrandService0.class, intent).create().startCommand(0, 1);

        assertTrue(running.isFinishing());
        // The marker is gone once the command has run.
        assertFalse(marker.exists());
        ActivityContainer.getInst().removeActivity(running);
    }
}
