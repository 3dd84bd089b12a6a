package com.ss.ttvideoengine.callback;

import com.ss.ttvideoengine.error.VideoError;
import com.ss.ttvideoengine.network.HttpTask;

import org.json.JSONObject;

/**
 * Fetches a video's play info through an HttpTask and hands the outcome to its listener
 * (DataCallback routes the request's result back here).
 */
public class PlayerEngine {

    public interface Listener {
        void onInfo(JSONObject info);

        void onError(VideoError error);
    }

    private final HttpTask task;
    private final Listener listener;

    public PlayerEngine(HttpTask task, Listener listener) {
        this.task = task;
        this.listener = listener;
    }

    public void fetch(String url) {
        task.request(url, new DataCallback(this));
    }

    static void access$3800(PlayerEngine engine, JSONObject info) {
        engine.listener.onInfo(info);
    }

    static void access$3400(PlayerEngine engine, VideoError error) {
        engine.listener.onError(error);
    }
}
