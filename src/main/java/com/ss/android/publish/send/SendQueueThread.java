/*
 * Worker thread that takes publish tasks from a shared blocking queue and runs each one on this
 * thread, in queue order.
 */
package com.ss.android.publish.send;

import java.util.concurrent.BlockingQueue;

public class SendQueueThread extends Thread {
    private boolean stopRequested;
    private BlockingQueue<PublishTask> taskQueue;

    public SendQueueThread(BlockingQueue<PublishTask> taskQueue) {
        stopRequested = false;
        this.taskQueue = taskQueue;
    }

    @Override
    public void run() {
        while (true) {
            if (stopRequested) {
                return;
            }
            PublishTask task;
            try {
                task = taskQueue.take();
            } catch (InterruptedException e) {
                if (stopRequested) {
                    return;
                }
                continue;
            }
            task.run();
        }
    }
}
