package com.ss.ttvideoengine.network;

import com.ss.ttvideoengine.error.VideoError;

import org.json.JSONObject;

/**
 * A request for a JSON document; one onResult per request.
 */
public abstract class HttpTask {

    public interface RequestCallback {
        void onResult(JSONObject jsonObject, VideoError videoError);
    }

    public abstract void cancel();

    public abstract void request(String url, RequestCallback callback);
}
