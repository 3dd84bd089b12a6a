package com.ss.android.video.controller;

import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.ttvideoengine.error.VideoError;
import com.ss.ttvideoengine.network.HttpTask;

import org.json.JSONObject;

/**
 * Fetches a play-info URL for the engine on its own thread and reports the JSON, or an error
 * (-9994 when the request fails or the reply is not a JSON object), once.
 */
class NetClientRequestThread extends Thread {
    private static final int MAX_LENGTH = 1024 * 1024;
    final MediaPlayerNetClient owner;
    private final String url;
    private final HttpTask.RequestCallback callback;

    NetClientRequestThread(MediaPlayerNetClient owner, String name, String url, HttpTask.RequestCallback callback) {
        super(name);
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject json;
        try {
            json = new JSONObject(NetworkInfoUtils.executeGet(MAX_LENGTH, url));
        } catch (Throwable e) {
            if (callback != null) {
                callback.onResult(null, new VideoError("", -9994, e.toString()));
            }
            return;
        }
        if (callback != null) {
            callback.onResult(json, null);
        }
    }
}
