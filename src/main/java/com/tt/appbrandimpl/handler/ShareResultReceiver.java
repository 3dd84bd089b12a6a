/*
 * Receives the share result broadcast for platforms 0 and 1. It checks that the broadcast's time
 * key matches the stored "wx_share_key", reads the saved callback id, and posts a
 * DelayedInvokeTask that replies "shareAction:<result>" to the bridge after 250 ms. It unregisters
 * itself after every broadcast, whether or not the key matched.
 */
package com.tt.appbrandimpl.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.storage.KeyValueStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareResultReceiver extends BroadcastReceiver {
    /**
     * Joins the two parts with a colon; for example, "shareAction" and "ok" give "shareAction:ok".
     */
    private String concat(String str, String str2) {
        return str + ":" + str2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent2 = intent;
        String string = KeyValueStore.open(context, "app_brand_sp").getString("wx_share_key", "");
        // An empty stored key rejects every broadcast, even one whose extra is also empty.
        if (string.equals(intent2.getStringExtra("wx_shre_time_key")) && !string.equals("")) {
            // Gives -1 when no id was saved.
            int callId = KeyValueStore.open(context, "app_brand_sp").getInt("wx_share_callid", -1);
            String stringExtra = intent2.getStringExtra("wx_share_result_key");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("errMsg", concat("shareAction", stringExtra));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply is posted to the main looper with a 250 ms delay instead of being sent at
            // once.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedInvokeTask(this, callId, jsonObject), 250);
        }
        // Runs on every broadcast, so each registration handles at most one broadcast.
        context.unregisterReceiver(this);
    }
}
