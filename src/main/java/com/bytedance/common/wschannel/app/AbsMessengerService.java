package com.bytedance.common.wschannel.app;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * A service that other processes talk to through a Messenger: every message sent to the binder is
 * passed to handleMsg on the main thread.
 */
public abstract class AbsMessengerService extends Service {

    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    private final Messenger mMessenger = new Messenger(mHandler);

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    public void handleMsg(Message msg) {
    }
}
