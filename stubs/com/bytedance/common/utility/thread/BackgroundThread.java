// Stands in for the utility library's BackgroundThread: a named worker thread whose work is run().
package com.bytedance.common.utility.thread;

public class BackgroundThread extends Thread {

    public BackgroundThread() {
        super("BackgroundThread");
    }

    public BackgroundThread(String name) {
        super(name);
    }
}
