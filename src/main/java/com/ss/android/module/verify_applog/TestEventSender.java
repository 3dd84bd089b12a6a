/*
 * Builds sample tracking events from a static registry that maps each event name to its
 * parameters, each parameter with a valid and an invalid array of candidate values, and sends them
 * through EventTracker. buildEvent picks one candidate per parameter. buildEventList starts from
 * such a pick and makes one variant for each non-null candidate of each parameter. The send
 * methods tag every event with "__demandId__" "66" before tracking. The log* methods send fixed
 * events through EventLogger or EventTracker instead.
 */
package com.ss.android.module.verify_applog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;

public class TestEventSender {
    /**
     * Maps an event name to pairs of (parameter name, (valid values, invalid values)); it is
     * filled once in the static block. A null candidate means the parameter is left out of the
     * event.
     */
    private static Map<String, Pair<String, Pair<Object[], Object[]>>[]> EVENT_REGISTRY = new HashMap<>();

    static {
        // 点击相关事件
        registerEvent("click_test_event",
                createParam("enter_from", new Object[]{"list", "detail", "search"}, new Object[]{"xx", 123, null}),
                createParam("duration", new Object[]{5001.1d, 6000.1d}, new Object[]{null, 0, 16000, "x"}),
                createParam("position", new Object[]{1, 2, 3}, new Object[]{null, "x", 4}),
                createParam("scene_id", new Object[]{10066}, new Object[]{1, null, "x"}),
                createParam("catagory_name", new Object[]{"x", "feed"}, new Object[]{123, null}));
        // 视频播放相关
        registerEvent("video_test_play",
                createParam("last_video", new Object[]{"music", "movie", "live"}, new Object[]{null, 100, "x"}),
                createParam("duration", new Object[]{25001.1d, 30000.1d}, new Object[]{null, "xxx", 1}),
                createParam("scene_id", new Object[]{10067}, new Object[]{1, null, "x"}),
                createParam("video_id", new Object[]{1, 100}, new Object[]{null, "x"}));
        registerEvent("stay_test_page",
                createParam("gesture", new Object[]{"draw", "click", "scroll"}, new Object[]{1, null, "c"}),
                createParam("duration", new Object[]{25001.1d, 30000.1d}, new Object[]{1, "x", null}),
                createParam("group_id", new Object[]{"111", "222"}, new Object[]{1, null}));
    }

    /**
     * The first array holds valid values, the second invalid ones; buildEvent and buildEventList
     * choose between them with sendValid.
     */
    private static Pair<String, Pair<Object[], Object[]>> createParam(String key, Object[] validValues, Object[] invalidValues) {
        return new Pair<>(key, new Pair<>(validValues, invalidValues));
    }

    /**
     * Math.abs(Integer.MIN_VALUE) stays negative, so the remainder can be negative; the range
     * check then returns null, and the build methods return null for a name the registry does not
     * hold. With 3 registered events, the index is 0 to 2.
     */
    static String randomEventName() {
        Object[] keys = EVENT_REGISTRY.keySet().toArray();
        Random random = new Random(System.currentTimeMillis());
        int index = Math.abs(random.nextInt()) % keys.length;
        if (index < 0 || index >= keys.length) {
            return null;
        }
        return keys[index].toString();
    }

    public static JSONObject buildRandomEvent(boolean sendValid) {
        return buildEvent(randomEventName(), sendValid);
    }

    public static void logShowCell(Context context) {
        EventLogger.onEvent(context, "show_cell", "la", 0l, 1l);
    }

    /**
     * Parses two separate copies from the event's text, tags each and tracks both, so the same
     * event is sent twice; any failure is swallowed.
     */
    static void sendEvent(String eventName, boolean sendValid) {
        JSONObject event = buildEvent(eventName, sendValid);
        if (event != null) {
            try {
                JSONObject eventParams = new JSONObject(event.toString());
                JSONObject customParams = new JSONObject(event.toString());
                eventParams.put("__demandId__", "66");
                customParams.put("__demandId__", "66");
                EventTracker.track(eventName, eventParams);
                EventTracker.track(eventName, customParams);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Putting the same name again replaces its earlier parameters.
     */
    private static void registerEvent(String event, Pair<String, Pair<Object[], Object[]>>... params) {
        EVENT_REGISTRY.put(event, params);
    }

    public static void sendRandomEventsAll() {
        sendEventList(randomEventName(), true);
    }

    public static void logTestV1(Context context) {
        EventLogger.onEvent(context, "test_test_testv1");
        Toast.makeText(context, "非验证1.0 埋点", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each variant is tagged and tracked on its own, so one failure does not stop the rest; a null
     * list sends nothing.
     */
    static void sendEventList(String event, boolean sendValid) {
        List<JSONObject> params = buildEventList(event, sendValid);
        if (params != null) {
            for (JSONObject p : params) {
                try {
                    p.put("__demandId__", "66");
                    EventTracker.track(event, p);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns the variants only, not the base event. For "click_test_event" with valid values, the
     * non-null candidates give 3+2+3+1+2 = 11 events. With invalid values, nulls are skipped,
     * giving 2+3+2+2+1 = 10. Any JSON failure returns null instead of a partial list.
     */
    static List<JSONObject> buildEventList(String event, boolean sendValid) {
        Pair<String, Pair<Object[], Object[]>>[] params = EVENT_REGISTRY.get(event);
        if (params == null) {
            return null;
        }

        List<JSONObject> jsonObjectList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject();
            json.put("event", event);
            for (Pair<String, Pair<Object[], Object[]>> p : params) {
                String name = p.first;
                Pair<Object[], Object[]> validValues = p.second;
                Object[] v = validValues.first;
                Object[] invalid = validValues.second;
                if (sendValid == false) {
                    v = invalid;
                }
                // Each Random is seeded with the current millisecond, so parameters handled within
                // the same millisecond draw the same first number and differ only by their array
                // lengths.
                Random random = new Random(System.currentTimeMillis());
                int index = Math.abs(random.nextInt()) % v.length;
                // A null candidate leaves the parameter out of the base event; a later variant
                // then adds it back with a concrete value.
                if (index < v.length && v[index] != null) {
                    json.put(name, v[index]);
                }
            }

            // 逐个参数替换为其每个候选值
            for (Pair<String, Pair<Object[], Object[]>> p : params) {
                String name = p.first;
                Pair<Object[], Object[]> validValues = p.second;
                Object[] v = validValues.first;
                Object[] invalid = validValues.second;
                if (sendValid == false) {
                    v = invalid;
                }
                for (Object o : v) {
                    if (o != null) {
                        // 每组参数都增加一个新的事件
                        JSONObject j = new JSONObject(json.toString());
                        j.remove(name);
                        j.put(name, o);
                        jsonObjectList.add(j);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return jsonObjectList;
    }

    public static void sendRandomEventsAlt() {
        sendEventList(randomEventName(), false);
    }

    /**
     * Tracks a Bundle with a fixed parameter tagged "__demandId__" "100347", unlike the "66" used
     * by the registry-based send methods.
     */
    public static void logConcernPage(Context context) {
        Bundle p = new Bundle();
        p.putString("test_test_test", "test");
        p.putString("__demandId__", "100347");
        EventTracker.track("go_concern_page", p);
    }

    /**
     * Returns null for an unregistered name or a put failure; otherwise the object holds "event"
     * plus one picked value per parameter, with parameters whose pick is null left out.
     */
    public static JSONObject buildEvent(String event, boolean sendValid) {
        Pair<String, Pair<Object[], Object[]>>[] params = EVENT_REGISTRY.get(event);
        if (params == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            for (Pair<String, Pair<Object[], Object[]>> p : params) {
                String name = p.first;
                Pair<Object[], Object[]> validValues = p.second;
                Object[] v = validValues.first;
                Object[] invalid = validValues.second;
                if (sendValid == false) {
                    v = invalid;
                }
                Random random = new Random(System.currentTimeMillis());
                int index = Math.abs(random.nextInt()) % v.length;
                if (index < v.length && v[index] != null) {
                    json.put(name, v[index]);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return json;
    }

    public static void sendRandomEventSimple() {
        sendEvent(randomEventName(), true);
    }

    /**
     * Sends the same Bundle as logConcernPage under the event name "test_test_test" and shows a
     * Toast, so it must run on a thread with a Looper.
     */
    public static void logTestV3(Context context) {
        Bundle p = new Bundle();
        p.putString("test_test_test", "test");
        p.putString("__demandId__", "100347");
        EventTracker.track("test_test_test", p);
        Toast.makeText(context, "非验证3.0 埋点", Toast.LENGTH_SHORT).show();
    }


}
