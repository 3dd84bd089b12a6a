package com.ss.ttvideoengine.network;

import com.ss.ttvideoengine.error.VideoError;

import org.json.JSONObject;

/**
 * Receives the result ForwardCallback passes on.
 */
interface ResultDispatcher {
    void dispatch(JSONObject jsonObject, VideoError videoError);
}
