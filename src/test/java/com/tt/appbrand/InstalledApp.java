/*
 * Builds a one-version demo mini app in the cache folder and opens it in AppbrandTabActivity0, for
 * the UI and web bridge tests. open starts the process, writes the config, service script and page
 * frame, and then passes the folder and app identity to the activity as intent extras. currentPage
 * reads whichever page the web view manager shows now, so it is only meaningful after open.
 */
package com.tt.appbrand;

import android.app.Application;
import android.content.Intent;

import com.tt.appbrandhost.placeholder.AppbrandTabActivity0;
import com.tt.appbrandimpl.AppbrandProcess;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * For tests: a demo mini app unpacked in the app's cache, opened in its activity as
 * AppbrandOpenImpl opens it.
 */
final class InstalledApp {
    private InstalledApp() {
    }

    private static void write(File dir, String name, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /**
     * Each call rewrites the same three files in apps/tt_demo/1, so every test that opens the app
     * sees identical content.
     */
    static AppbrandTabActivity0 open() throws Exception {
        AppbrandProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        File appDir = new File(app.getCacheDir(), "apps/tt_demo/1");
        appDir.mkdirs();
        // The entry page pages/index/index takes the global title Demo, and pages/detail/detail
        // overrides it with Detail. The UI tests assert both titles.
        write(appDir, "app-config.json", "{\"entryPagePath\":\"pages/index/index\","
                + "\"global\":{\"window\":{\"navigationBarTitleText\":\"Demo\"}},"
                + "\"page\":{\"pages/detail/detail\":{\"window\":{\"navigationBarTitleText\":\"Detail\"}}}}");
        write(appDir, "app-service.js", "// service\n");
        write(appDir, "page-frame.html", "<html></html>");
        Intent intent = new Intent(app, AppbrandTabActivity0.class)
                .putExtra("app_path", appDir.getAbsolutePath())
                .putExtra("app_id", "tt_demo")
                .putExtra("app_name", "Demo")
                .putExtra("app_version", "1");
        // setup takes the activity through create, start and resume, so tests can read its current
        // page as soon as this returns.
        return Robolectric.buildActivity(AppbrandTabActivity0.class, intent).setup().get();
    }

    static WebViewManager.IRender currentPage() {
        return AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
    }
}
