/*
 * Runs the app under Robolectric as a launcher would, or starts the activity named by the activity
 * property. It follows up to five started activities, then draws the last one's window into a PNG
 * and prints its view tree. ApiServer.startForApp runs before any activity is built, and stop at
 * the end. Native graphics mode lets drawing into the bitmap render actual pixels.
 */
package com.ss.android.article.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): boots the app as a phone's launcher does, or the activity that -Dactivity names,
 * with the API server stand-in running; writes a PNG of the window and prints the view tree.
 * Not a test: surefire runs it only when asked for by -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.startForApp();
        String name = System.getProperty("activity", "");
        // With no property set, the package's launch intent is used; a name gives an explicit
        // intent for that class in the app's package.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = null;
        // Each hop builds the activity the previous one started and idles 5 seconds so delayed
        // starts can run. The limit of five ends a cycle of screens. With a named activity, only
        // that one is built.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            System.out.println("start: " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
            if (!name.isEmpty()) break;
        }
        View root = activity.getWindow().getDecorView();
        // A window that never got a size reports 0, so 1080 by 1920 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Measuring and laying out at that exact size before drawing positions every view even if
        // the window never ran a layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The png property picks the output path; target/start.png is the default.
        File png = new File(System.getProperty("png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window of " + activity.getClass().getName() + " written to " + png.getAbsolutePath());
        print(root, "");
        ApiServer.stop();
    }

    private static void print(View view, String indent) {
        // Only views with a positive id get a name; the rest print without one.
        String id = view.getId() > 0 ? safeName(view) : "";
        System.out.println(indent + view.getClass().getName() + id
                + (view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "")
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        // Children print depth first, each level indented two spaces deeper.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            // Ids outside the app's resources make getResourceEntryName throw, so the bare number
            // is printed instead.
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return " #" + view.getId();
        }
    }
}
