// Stands in for the maker's utility SDK (com.bytedance.common.utility.collection.WeakHandler):
// a Handler that passes messages to a receiver held weakly, dropping them once it is gone.
package com.bytedance.common.utility.collection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    /** The same receiver under the other names callers use. */
    public interface Callback extends IHandler {
    }

    public interface HandleCallback extends IHandler {
    }

    public interface HandlerCallback extends IHandler {
    }

    private final WeakReference<IHandler> ref;

    public WeakHandler(IHandler handler) {
        ref = new WeakReference<>(handler);
    }

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        ref = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = ref.get();
        if (handler != null && msg != null) {
            handler.handleMsg(msg);
        }
    }
}
