/*
 * Handler that forwards each message to an IHandler held only through a weak reference; once that
 * target is collected, messages are dropped silently.
 */
package com.ss.android.im.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler{

    public interface IHandler{
        void handleMsg(Message msg);
    }

    WeakReference<IHandler> mRef;
    public WeakHandler(Looper looper, IHandler handler){
        super(looper);
        mRef = new WeakReference<IHandler>(handler);
    }
    /**
     * Binds to the calling thread's looper, so that thread must have one.
     */
    public WeakHandler(IHandler handler){
        mRef = new WeakReference<IHandler>(handler);
    }
    @Override
    public void handleMessage(Message msg){
        IHandler handler = mRef.get();
        if (handler != null && msg != null){
            handler.handleMsg(msg);
        }
    }
}
