/*
 * Tests two host components reached through the mini app JS bridge: chooseVideo and
 * hackathonPayment. Each test opens an installed app with InstalledApp.open, attaches a JsCore to
 * read replies by callback id, invokes the bridge, and checks the JSON reply. The video test backs
 * the media store with the Videos provider and hands the picker's result back by hand; the payment
 * test makes the process report the slot-0 name, restoring the package name afterwards.
 */
package com.tt.appbrand;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.tt.appbrand.chooser.PickerActivity;
import com.tt.appbrandhost.placeholder.AppbrandTabActivity0;

import host.QueryOnlyProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Components of the mini app host that the app opens itself: the video picker chooseVideo opens,
 * and the mini app process's receiver that brings the host's answer to a payment back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppbrandHostComponentsTest {

    /** Stands in for the device's media store: two videos, one over the size asked for. */
    public static class Videos extends QueryOnlyProvider {
        /**
         * Path of the file the test writes; static because Robolectric creates the provider itself
         * from its class.
         */
        static String smallPath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are written in path, name, size order, so this assumes the caller asks for
            // those three columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first selection argument is the size limit; a row above it is left out, so the
            // 200 MiB row is dropped and only the 7-byte clip is returned.
            long max = Long.parseLong(args[0]);
            Object[][] rows = {{smallPath, "clip.mp4", 7L}, {"/sdcard/big.mp4", "big.mp4", 200L * 1024 * 1024}};
            for (Object[] row : rows) {
                if ((Long) row[2] <= max) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }
    }

    @Test
    public void chooseVideoPicksAVideoFromThePicker() throws Exception {
        AppbrandTabActivity0 app = InstalledApp.open();
        JsCore js = new JsCore(false);
        File clip = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Seven bytes, matching the size 7 this path has in the provider and in the expected
            // reply.
            out.write("1234567".getBytes("UTF-8"));
        }
        Videos.smallPath = clip.getAbsolutePath();
        // Registered under the media store's authority so the picker's queries reach Videos.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);

        // 41 is the callback id; the reply is later read with js.reply(41).
        AppbrandApplication.getInst().getV8JsBridge().invoke("chooseVideo", "{\"sourceType\":[\"album\"]}", 41);
        long end = System.currentTimeMillis() + 5000;
        ShadowActivity.IntentForResult started = null;
        // chooseVideo starts the picker asynchronously, so the looper is idled and started intents
        // polled every 5 ms, for up to 5 s.
        while (started == null && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivityForResult();
            Thread.sleep(5);
        }
        assertEquals(PickerActivity.class.getName(), started.intent.getComponent().getClassName());

        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, started.intent).setup().get();
        ListView list = (ListView) shadowOf(picker).getContentView();
        // Only one row is within the size limit.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertTrue(picker.isFinishing());

        // The picker's code and intent are handed back to the app by hand; the reply then carries
        // the clip as a file URI, not a raw path, with its size.
        shadowOf(app).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JSONObject reply = new JSONObject(js.reply(41));
        assertEquals("chooseVideo:ok", reply.getString("errMsg"));
        assertEquals(Uri.fromFile(clip).toString(), reply.getString("tempFilePath"));
        assertEquals(7, reply.getLong("size"));
    }

    /** The name this process reports, as the host's ToolUtils reads it (it keeps the first one). */
    private static void runAs(String processName) throws Exception {
        // Replaces the process list with one entry of this name and pid, then clears ToolUtils'
        // cached name so the next read picks up the new one.
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                processName, android.os.Process.myPid(), null);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
        // Without clearing the static field, a name read earlier would stay cached and the new
        // process list would be ignored.
        Field cached = com.tt.appbrandhost.util.ToolUtils.class.getDeclaredField("sCurProcessName");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void paymentAnswerComesBackThroughTheMiniAppsReceiver() throws Exception {
        AppbrandTabActivity0 app = InstalledApp.open();
        JsCore js = new JsCore(false);
        // Running as the slot-0 process makes the payment answer come back through that slot's
        // receiver.
        runAs(app.getPackageName() + ":appbrand0");
        try {
            AppbrandApplication.getInst().getV8JsBridge().invoke("hackathonPayment", "{\"data\":\"{}\"}", 42);
            // the host answers unpaid, through com.receiver.appbrand0 to AppbrandReceiver0
            assertEquals("hackathonPayment:fail", new JSONObject(js.reply(42)).getString("errMsg"));
        } finally {
            // Restored in finally so later code sees the main process name even when the assertion
            // fails.
            runAs(app.getPackageName());
        }
    }
}
