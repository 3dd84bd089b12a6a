/*
 * Queues JSON log events in one shared instance and hands the whole queue to whoever pops it,
 * telling the registered callback after each add.
 */
package com.ss.ttvideoengine.log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects the engine's log events until a listener pops them.
 */
public class VideoEventManager {
    public static final VideoEventManager instance = new VideoEventManager();

    private JSONArray events = new JSONArray();
    private VideoEventCallback callback;

    public synchronized void setListener(VideoEventCallback callback) {
        this.callback = callback;
    }

    public void addEvent(JSONObject event) {
        VideoEventCallback cb;
        // Appending and reading the callback share one lock, but the callback runs after the lock
        // is released, so a slow callback does not hold up other threads that add or pop.
        synchronized (this) {
            events.put(event);
            cb = callback;
        }
        if (cb != null) {
            cb.onEvent();
        }
    }

    public synchronized JSONArray popAllEvents() {
        JSONArray out = events;
        // Swapping in a fresh array means the caller owns the returned one and later adds never
        // touch it.
        events = new JSONArray();
        return out;
    }
}
