/*
 * Hands a finished HTTP request's outcome to its PlayerEngine. Success requires a non-null JSON
 * object and a null error; every other combination, including both being null, takes the error
 * branch, which may then pass a null error.
 */
package com.ss.ttvideoengine.callback;

import com.ss.ttvideoengine.error.VideoError;
import com.ss.ttvideoengine.network.HttpTask;

import org.json.JSONObject;

class DataCallback implements HttpTask.RequestCallback {
    final PlayerEngine engine;

    DataCallback(PlayerEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onResult(JSONObject obj, VideoError error) {
        if (obj != null && error == null) {
            PlayerEngine.access$3800(this.engine, obj);
        } else {
            PlayerEngine.access$3400(this.engine, error);
        }
    }
}
