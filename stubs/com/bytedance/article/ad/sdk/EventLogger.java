// Stands in for the ad SDK's event logger (com.bytedance.article.ad.sdk.EventLogger): the partner SDK is not
// rebuilt, so the events it would send are kept in memory, newest last.
package com.bytedance.article.ad.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();
    private final List<String> events = new ArrayList<>();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void sendEvent(JSONObject params, String source) {
        events.add(source + ":" + params);
    }
}
