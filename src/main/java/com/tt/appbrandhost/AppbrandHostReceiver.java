/*
 * Receives the broadcasts sent by HostCallHelper.callRemote. For "hostCallBack" events it passes
 * the "params" string to the callback registered under "callbackId" in this process's
 * HostCallBackManager.
 */
package com.tt.appbrandhost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * HostCall接收转发
 */
public class AppbrandHostReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String event = intent.getStringExtra("event");
        if (TextUtils.equals(event, "hostCallBack")) {
            String params = intent.getStringExtra("params");
            // A missing id defaults to -1, which is still passed on and only fires if a callback
            // is registered under -1.
            int callbackId = intent.getIntExtra("callbackId", -1);
            HostCallBackManager.getInst().handlerHostCallBack(callbackId, params);
        }
    }
}
