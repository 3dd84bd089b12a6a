package com.bytedance.ugc.medialib.tt.helper;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the encoder's parameter string for a cut: the source, its size and the cut length, and
 * whether the cut is full-screen (cropped) or hardware-encoded.
 */
public class EncodeParamsHelper {
    public static String build(boolean hardwareEncode, boolean fullScreen, Context context, String videoPath,
                               long duration, int videoWidth, int videoHeight) {
        JSONObject params = new JSONObject();
        try {
            params.put("hw_encode", hardwareEncode ? 1 : 0);
            params.put("full_screen", fullScreen ? 1 : 0);
            params.put("path", videoPath);
            params.put("duration", duration);
            params.put("width", videoWidth);
            params.put("height", videoHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }
}
