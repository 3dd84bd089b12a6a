// Stands in for the maker's utility SDK (com.bytedance.common.utility.async.WorkerThread): a background
// thread for one piece of work.
package com.bytedance.common.utility.async;

public class WorkerThread extends Thread {

    public WorkerThread() {
        super("WorkerThread");
    }

    public WorkerThread(String name) {
        super(name);
    }
}
