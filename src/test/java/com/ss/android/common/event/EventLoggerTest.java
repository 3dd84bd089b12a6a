/*
 * Logs one event through EventLogger's tag, label, value and ext_json form, and one through
 * EventTracker's event-and-params form. It then polls AppLog's log file until at least two lines
 * exist and parses the last two as JSON. The polling runs up to five seconds in 20 ms steps, which
 * allows for the file being written after onEvent returns.
 */
package com.ss.android.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    @Test
    public void eventsOfBothFormsAreAppendedToTheLocalLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets AppLog up before any event is logged or the log file and device id are read.
        AppLog.init(app);

        EventLogger.onEvent(app, "click_chat", "profile", 7L, 0L, new JSONObject().put("from", "list"));
        com.ss.android.common.tracker.EventTracker.onEvent("login_success", new JSONObject().put("method", "mobile"));

        File log = AppLog.getLogFile();
        long deadline = System.currentTimeMillis() + 5000;
        List<String> lines = null;
        while (System.currentTimeMillis() < deadline) {
            // A missing file reads as null, so the loop keeps waiting instead of failing.
            lines = log.isFile() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : null;
            if (lines != null && lines.size() >= 2) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue(lines != null && lines.size() >= 2);
        // The two events are the last two lines, in the order they were logged; earlier lines in
        // the file are ignored.
        JSONObject classic = new JSONObject(lines.get(lines.size() - 2));
        JSONObject v3 = new JSONObject(lines.get(lines.size() - 1));
        assertEquals("click_chat", classic.getString("tag"));
        assertEquals("profile", classic.getString("label"));
        // The value 7 comes from the 7L argument; the extra JSON object is stored under ext_json.
        assertEquals(7L, classic.getLong("value"));
        assertEquals("list", classic.getJSONObject("ext_json").getString("from"));
        assertEquals("login_success", v3.getString("event"));
        assertEquals("mobile", v3.getJSONObject("params").getString("method"));
        assertTrue(AppLog.getDeviceId().length() > 0);
    }
}
