/*
 * Runnable that calls a Callable on whatever thread runs it. With a Handler, it sends a message
 * carrying the given what code, whose obj is either the result or the thrown exception, so
 * receivers must check obj's type. Without a Handler, the result is dropped and exceptions are
 * only printed.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;

final class HandlerCallableTask implements Runnable {
    final Handler handler;
    final Callable callable;
    final int messageWhat;

    HandlerCallableTask(Handler handler, Callable callable, int messageWhat) {
        this.handler = handler;
        this.callable = callable;
        this.messageWhat = messageWhat;
    }

    @Override
    public void run() {
        if (handler == null) {
            try {
                callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Message message = handler.obtainMessage(messageWhat);
            try {
                message.obj = callable.call();
            } catch (Exception e) {
                message.obj = e;
            }
            handler.sendMessage(message);
        }
    }

}
