/*
 * Handler that forwards each delivered message to an IHandler held only through a weak reference,
 * so queued messages do not keep that object reachable.
 */
package com.tt.appbrand.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A class which behave like Handler but hold weak reference to handler logic object.
 */
public class WeakHandler extends Handler {

    public static interface IHandler {
        void handleMsg(Message msg);
    }

    WeakReference<IHandler> mRef;

    public WeakHandler(Looper looper, IHandler instance) {
        super(looper);
        mRef = new WeakReference<>(instance);
    }

    public WeakHandler(IHandler instance) {
        super();
        mRef = new WeakReference<>(instance);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the target has been collected, or the message is null, the message is dropped.
        IHandler instance = mRef.get();
        if (instance != null && msg != null) {
            instance.handleMsg(msg);
        }
    }

}
