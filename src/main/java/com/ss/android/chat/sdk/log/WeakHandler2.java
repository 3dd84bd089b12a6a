/*
 * A Handler that forwards messages on its looper to a listener held only through a weak reference,
 * so pending messages do not keep the listener alive. Once the listener is collected, or for a
 * null message, handleMessage drops the message.
 */
package com.ss.android.chat.sdk.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler2 extends Handler {
    WeakReference<MessageListener> ref;

    public WeakHandler2(Looper looper, MessageListener listener) {
        super(looper);

        ref = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = ref.get();
        if (listener == null || msg == null) {
            return;
        }

        listener.handleMsg(msg);
    }

    public interface MessageListener {
        public void handleMsg(Message msg);
    }
}
