// Stands in for the maker's utility SDK (com.bytedance.common.utility.collection.CallbackHandler):
// the weak handler under another name.
package com.bytedance.common.utility.collection;

import android.os.Looper;

public class CallbackHandler extends WeakHandler {

    public interface Callback extends WeakHandler.IHandler {
    }

    public interface MessageCallback extends WeakHandler.IHandler {
    }

    public CallbackHandler(WeakHandler.IHandler handler) {
        super(handler);
    }

    public CallbackHandler(Looper looper, WeakHandler.IHandler handler) {
        super(looper, handler);
    }
}
