// Stands in for the utility library's MsgHandler: a Handler that passes each message to a callback.
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MsgHandler extends Handler {

    public interface Callback {
        void handleMsg(Message msg);
    }

    private final Callback callback;

    public MsgHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMsg(msg);
        }
    }
}
