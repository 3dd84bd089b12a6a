package com.ss.android.newmedia.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.common.utility.NetworkUtils;

import org.json.JSONObject;

/**
 * Fetches the app's server settings and the user's saved settings, then posts 10008 with a
 * {@link Result} to the handler, or 10009 when the request fails.
 */
public class SettingsFetchThread extends Thread {
    static final String URL = "https://api.service.example/service/settings/v2/";
    private final Context context;
    private final Handler handler;
    private final boolean loadDefault;

    public SettingsFetchThread(Context context, Handler handler, boolean loadDefault) {
        super("SettingsFetchThread");
        this.context = context;
        this.handler = handler;
        this.loadDefault = loadDefault;
    }

    @Override
    public void run() {
        try {
            String response = NetworkUtils.executeGet(-1, URL + (loadDefault ? "?default=1" : ""));
            JSONObject json = new JSONObject(response);
            if ("success".equals(json.optString("message"))) {
                JSONObject data = json.optJSONObject("data");
                Result result = new Result();
                result.loadedDefault = loadDefault;
                result.appSettings = data == null ? null : data.optJSONObject("app");
                result.userSettings = data == null ? null : data.optJSONObject("default");
                handler.obtainMessage(10008, result).sendToTarget();
                return;
            }
        } catch (Exception e) {
            // Falls through to the failure message.
        }
        handler.sendEmptyMessage(10009);
    }

    /** What one fetch brought: the app settings, the user's settings and whether defaults were asked for. */
    public static class Result {
        public boolean loadedDefault;
        public JSONObject appSettings;
        public JSONObject userSettings;
    }
}
