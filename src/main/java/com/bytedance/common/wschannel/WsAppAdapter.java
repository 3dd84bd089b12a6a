/*
 * Turns each app-side call into a Messenger message to WsChannelService or a started-service
 * intent. send puts one Parcelable in the message's Bundle, with a what code naming the operation
 * (0 register, 1 unregister, 4 parameter change, 5 payload). It delivers at once when a Messenger
 * is held; otherwise it queues the message and requests a bind. Both send and onServiceConnected
 * hold the same lock, so queued messages go out in the order they were sent, ahead of any later
 * one.
 */
package com.bytedance.common.wschannel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;

import com.bytedance.common.newmedia.wschannel.WsAppBridge;
import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.model.SsWsApp;
import com.bytedance.common.wschannel.server.WsChannelService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loaded by name by WsAppManager: the app's side of the channel service. Registrations, parameter
 * changes and payloads go to the service's Messenger (bound on first use; messages wait until it
 * is bound); app state and plugin download go to it as intents. An app is described by a map with
 * the keys app_id, app_version, device_id, install_id and session_id.
 */
public class WsAppAdapter implements WsAppBridge {

    /**
     * Null until bound and again after a disconnect, when the next send queues and binds anew.
     */
    private Messenger mService;
    /**
     * Holds bindService's result: true from a successful bind request until a disconnect, so
     * repeated sends do not bind twice; a failed bind leaves it false and the next send retries.
     */
    private boolean mBinding;
    private final List<Message> mPending = new ArrayList<>();
    private SsWsApp mWsApp;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (WsAppAdapter.this) {
                mService = new Messenger(binder);
                for (Message msg : mPending) {
                    deliver(msg);
                }
                mPending.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (WsAppAdapter.this) {
                mService = null;
                mBinding = false;
            }
        }
    };

    private synchronized void send(Context context, int what, String key, Parcelable value) {
        Message msg = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putParcelable(key, value);
        msg.setData(data);
        if (mService != null) {
            deliver(msg);
            return;
        }
        mPending.add(msg);
        if (!mBinding) {
            mBinding = context.getApplicationContext().bindService(
                    new Intent(context, WsChannelService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void deliver(Message msg) {
        try {
            // A failed send is only logged; the message is not queued again.
            mService.send(msg);
        } catch (Exception e) {
            Logger.d("WsAppAdapter", "send to WsChannelService failed: " + e);
        }
    }

    private static void startService(Context context, Intent intent) {
        intent.setClass(context, WsChannelService.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
            Logger.d("WsAppAdapter", "start WsChannelService failed: " + e);
        }
    }

    /**
     * new JSONObject(Map) holds string values, so optInt turns an app_id such as "13" into 13 and
     * a missing or unreadable one into 0; no components key means an empty component list.
     */
    private static SsWsApp buildWsApp(Map<String, String> customObject) {
        return new SsWsApp.SsWsAppBuilder().buildFromJson(new JSONObject(customObject));
    }

    @Override
    public void registerWsApp(Context context, Map<String, String> customObject) {
        mWsApp = buildWsApp(customObject);
        send(context, 0, "ws_app", mWsApp);
    }

    @Override
    public void unRegisterWsApp(Context context) {
        // Nothing is sent when no app is registered; clearing the field afterwards makes a second
        // unregister do nothing.
        if (mWsApp != null) {
            send(context, 1, "ws_app", mWsApp);
            mWsApp = null;
        }
    }

    @Override
    public void onWsAppParametersChange(Context context, Map<String, String> customObject) {
        mWsApp = buildWsApp(customObject);
        send(context, 4, "ws_app", mWsApp);
    }

    @Override
    public void onPluginDownload(Context context) {
        startService(context, new Intent("com.bytedance.article.wschannel.plugindownload"));
    }

    @Override
    public void sendPayload(Context context, WsChannelMsg msg) {
        send(context, 5, "payload", msg);
    }

    @Override
    public void onActivityPause(Context context) {
        // App state travels as an intent extra, 0 on pause and 1 on resume, so it does not wait
        // for a bind.
        startService(context, new Intent("com.bytedance.article.wschannel.appstate").putExtra("app_state", 0));
    }

    @Override
    public void onActivityResume(Context context) {
        startService(context, new Intent("com.bytedance.article.wschannel.appstate").putExtra("app_state", 1));
    }
}
