/*
 * Reads a page's JSON audio state into one object. Missing keys take the opt defaults: 0 for
 * audioId, "" for src and false for autoplay and loop. Malformed JSON throws JSONException out of
 * parse.
 */
package com.tt.appbrand.audio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state a page sets on one audio instance.
 */
public class AudioStateModule {
    public int audioId;
    public String src;
    public boolean autoplay;
    public boolean loop;

    public static AudioStateModule parse(String params) throws JSONException {
        JSONObject json = new JSONObject(params);
        AudioStateModule module = new AudioStateModule();
        module.audioId = json.optInt("audioId");
        module.src = json.optString("src");
        module.autoplay = json.optBoolean("autoplay");
        module.loop = json.optBoolean("loop");
        return module;
    }
}
