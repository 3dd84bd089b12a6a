/*
 * Tests the event-log verifier. setUp starts the fake server, initialises AppLog and the verifier
 * for user "13" with the context off, and clears the demand list. chooseDemand opens the verify
 * dialog, waits for two demands, lays the list out and clicks the row with the given label. The
 * key-value screen receives an event as JSON text, and its fetch button checks that event against
 * the chosen demand. A match is written to the AppLog file with the demand id; a mismatch shows a
 * toast; and with the context on, a failed check opens ApplogEventVerifyShowActivity. Further
 * tests cover the menu, the row editor and a demand list that cannot be fetched.
 */
package com.ss.android.module.verify_applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.common.applog.AppLog;
import com.ss.android.module.res.ids.ViewIds;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import host.Screen;
import server.ApiServer;
import server.Net;

@RunWith(RobolectricTestRunner.class)
public class AppLogVerifyTest {

    private Application app;

    @Before
    public void setUp() {
        Net.start();
        app = RuntimeEnvironment.getApplication();
        AppLog.init(app);
        // Both calls use the same user with the third argument false; the result-screen test
        // reconfigures with true.
        AppLogVerifier.getInstance().initForUser(app, "13", "");
        AppLogVerifier.configure("13", "", false);
        // The verifier is one per process: start each test with no demand list fetched.
        AppLogVerifier.getInstance().demands.clear();
    }

    /**
     * Polls for up to ten seconds, idling the main looper between 20 ms sleeps so posted callbacks
     * run. The final assert makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Picks the demand with this label in the verify dialog, as a tester named "tester" does. */
    private void chooseDemand(String label) {
        // A fresh plain activity hosts the dialog on every call.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLogVerifier.showConfigDialog(activity, "tester");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(com.ss.android.module.resource.ids.ViewIds.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child rows until it is laid out, so it is laid out on a 1080 by
        // 1920 screen to create rows that can be clicked.
        Screen.layOut(list, 1080, 1920, View.MeasureSpec.AT_MOST);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row whose label equals the argument is clicked. The click must close the
            // dialog, which the final wait checks.
            if (label.equals(((android.widget.TextView) row.findViewById(ViewIds.item_label)).getText().toString())) {
                row.performClick();
            }
        }
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * Builds the screen straight from an intent with the event's JSON text and the ok flag set,
     * without going through the menu.
     */
    private AppLogVerifyTestKeyValueActivity openKeyValueScreen(JSONObject event) {
        Intent intent = new Intent(app, AppLogVerifyTestKeyValueActivity.class)
                .putExtra("applog_verify_intent_json", event.toString())
                .putExtra("applog_verify_intent_ok", true);
        return Robolectric.buildActivity(AppLogVerifyTestKeyValueActivity.class, intent).setup().get();
    }

    /**
     * Reads the whole AppLog file as UTF-8, or returns empty text while the file does not exist
     * yet, so polling never fails on a missing file.
     */
    private static String logText() throws Exception {
        File log = AppLog.getLogFile();
        return log.isFile() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void eventOfTheChosenDemandIsSentFromTheKeyValueScreen() throws Exception {
        chooseDemand("Feed clicks");
        // The toast confirms that the demand fetch succeeded. It is reset before the send, so the
        // count below covers only toasts raised by fetch.
        assertEquals("获取埋点事件成功！！", ShadowToast.getTextOfLatestToast());

        AppLogVerifyTestKeyValueActivity screen = openKeyValueScreen(new JSONObject()
                .put("event", "click_test_event").put("enter_from", "list").put("position", 2));
        ShadowToast.reset();
        screen.findViewById(ViewIds.fetch_button).performClick();

        // A matching event raises no toast. Instead it reaches the log file with demand id 66,
        // which can happen later; hence the polling, where a failed read simply counts as not yet
        // written.
        assertEquals(0, ShadowToast.shownToastCount());
        waitFor(() -> {
            try {
                return logText().contains("\"__demandId__\":\"66\"");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void eventOutsideTheDemandOrMissingAParamIsRefused() throws Exception {
        chooseDemand("Feed clicks");

        // Two refusals share the same toast: first an event name outside the demand, then the
        // right event without its position parameter.
        AppLogVerifyTestKeyValueActivity other = openKeyValueScreen(new JSONObject()
                .put("event", "video_test_play").put("scene_id", 10067).put("video_id", 1));
        other.findViewById(ViewIds.fetch_button).performClick();
        assertEquals("非当前测试需求事件", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        AppLogVerifyTestKeyValueActivity missing = openKeyValueScreen(new JSONObject()
                .put("event", "click_test_event").put("enter_from", "list"));
        missing.findViewById(ViewIds.fetch_button).performClick();
        assertEquals("非当前测试需求事件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCheckIsShownOnTheResultScreenWhenTheMenuAsksForIt() throws Exception {
        // The mine screen's event verify button configures the verifier with the context enabled.
        AppLogVerifier.configure("13", "", true);
        chooseDemand("Feed clicks");

        // This event lacks position, and with the context on, the failure is started as
        // ApplogEventVerifyShowActivity from the application, naming the missing parameter.
        openKeyValueScreen(new JSONObject().put("event", "click_test_event").put("enter_from", "list"))
                .findViewById(ViewIds.fetch_button).performClick();

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplogEventVerifyShowActivity.class.getName(), shown.getComponent().getClassName());
        ApplogEventVerifyShowActivity result = Robolectric.buildActivity(ApplogEventVerifyShowActivity.class, shown).setup().get();
        assertEquals("missing params: position", ((TextView) result.findViewById(ViewIds.toast_text)).getText().toString());
        // The params text lists each key and value separated by "  :  ", including the demand id
        // that was added to the event.
        String params = ((TextView) result.findViewById(ViewIds.params_text)).getText().toString();
        assertTrue(params.contains("enter_from  :  list"));
        assertTrue(params.contains("__demandId__  :  66"));
    }

    @Test
    public void menuOpensTheKeyValueScreenWithARandomEvent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The menu's key_value_disable button has to start the key-value screen, whose first row's
        // key must be "event".
        AppLogVerifyMenuDialog menu = new AppLogVerifyMenuDialog(activity);
        menu.show();

        menu.findViewById(com.ss.android.module.resource.ids.ViewIds.key_value_disable).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppLogVerifyTestKeyValueActivity.class.getName(), started.getComponent().getClassName());
        AppLogVerifyTestKeyValueActivity screen = Robolectric.buildActivity(AppLogVerifyTestKeyValueActivity.class, started).setup().get();
        LinearLayout rows = screen.findViewById(ViewIds.container);
        EditText firstKey = rows.getChildAt(0).findViewById(com.ss.android.module.verify.res.ViewIds.paramKey);
        assertEquals("event", firstKey.getText().toString());
    }

    @Test
    public void editorRowsKeepQuotedNumbersAsTextAndRefuseAnEmptyKey() throws Exception {
        // The editor gets one row per key, and the string "123" stays quoted in its value field so
        // it is not taken as a number.
        AppLogVerifyTestKeyValueActivity screen = openKeyValueScreen(new JSONObject()
                .put("event", "click_test_event").put("group_id", "123"));
        LinearLayout rows = screen.findViewById(ViewIds.container);
        assertEquals(2, rows.getChildCount());
        EditText groupValue = rows.getChildAt(1).findViewById(com.ss.android.module.verify.res.ViewIds.paramValue);
        assertEquals("\"123\"", groupValue.getText().toString());

        // Clear adds an empty third row, so fetch is refused with a toast naming index 2 of the
        // empty key. The row's delete button then removes it again.
        screen.findViewById(ViewIds.clear_button).performClick();
        assertEquals(3, rows.getChildCount());
        screen.findViewById(ViewIds.fetch_button).performClick();
        assertEquals("key is empty 2", ShadowToast.getTextOfLatestToast());

        rows.getChildAt(2).findViewById(com.ss.android.module.verify.res.ViewIds.paramDelete).performClick();
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void demandListThatCannotBeFetchedIsReported() {
        // Net.start returns the server, so the demand-list path can be routed to an HTTP 500 in
        // the same statement.
        Net.start().route("/GetClientDemandListTest", r -> {
            throw new ApiServer.HttpError(500, "down");
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLogVerifier.showConfigDialog(activity, "tester");
        // The failed fetch is reported by toast, and the dialog's list stays empty.
        waitFor(() -> "获取需求列表失败".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(com.ss.android.module.resource.ids.ViewIds.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
