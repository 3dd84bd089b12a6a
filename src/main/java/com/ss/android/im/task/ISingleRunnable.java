package com.ss.android.im.task;

/** Work that SerialTask runs on its background thread. */
public interface ISingleRunnable<T> {
    T onRun();
}
