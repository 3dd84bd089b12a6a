// Stands in for the utility library's WorkerThread: a Runnable whose start() runs it on a new
// background thread.
package com.bytedance.common.utility.concurrent;

public abstract class WorkerThread implements Runnable {

    public void start() {
        Thread thread = new Thread(this, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }
}
