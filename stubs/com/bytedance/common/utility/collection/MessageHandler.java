// Stands in for the maker's utility SDK (com.bytedance.common.utility.collection.MessageHandler):
// the weak handler under another name.
package com.bytedance.common.utility.collection;

import android.os.Looper;

public class MessageHandler extends WeakHandler {

    public interface Callback extends WeakHandler.IHandler {
    }

    public interface MessageCallback extends WeakHandler.IHandler {
    }

    public MessageHandler(WeakHandler.IHandler handler) {
        super(handler);
    }

    public MessageHandler(Looper looper, WeakHandler.IHandler handler) {
        super(looper, handler);
    }
}
