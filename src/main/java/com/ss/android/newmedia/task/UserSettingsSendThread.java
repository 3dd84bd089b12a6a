/*
 * Runs one POST on its own thread, sending the settings text as the form field "settings". The
 * reply counts as accepted only when its JSON "message" is "success". The handler hears the
 * outcome only when the thread was built with notify true; otherwise the result is dropped.
 */
package com.ss.android.newmedia.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.common.utility.NetworkUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's changed settings (a JSON object) to the server, then posts 10005 to the handler
 * when the server took them, else 10006.
 */
public class UserSettingsSendThread extends Thread {
    static final String URL = "https://api.service.example/service/settings/user/";
    private final Context context;
    private final Handler handler;
    private final String content;
    private final boolean notify;

    public UserSettingsSendThread(Context context, Handler handler, String content, boolean notify) {
        super("UserSettingsSendThread");
        this.context = context;
        this.handler = handler;
        this.content = content;
        this.notify = notify;
    }

    @Override
    public void run() {
        boolean ok = false;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("settings", content);
            // A failed request or a reply that is not JSON throws and lands in the catch, so it
            // counts as a failure, the same as any other message.
            ok = "success".equals(new JSONObject(NetworkUtils.executePost(-1, URL, params)).optString("message"));
        } catch (Exception e) {
            ok = false;
        }
        if (notify) {
            handler.sendEmptyMessage(ok ? 10005 : 10006);
        }
    }
}
