/*
 * A single background thread that takes tasks from the manager's queue forever, one at a time.
 * Draft operations run directly on this thread, so each finishes before the next task is taken.
 * Video uploads are handed to the manager's thread pool unless they must wait for Wi-Fi.
 */
package com.ss.android.videoupload;

import com.ss.android.videoupload.task.BaseUploadTask;
import com.ss.android.videoupload.task.DraftOperationTask;
import com.ss.android.videoupload.task.VideoUploadTask;
import com.ss.android.videoupload.entity.MediaVideoEntity;

import java.util.concurrent.Future;

class UploadWorker extends Thread {
    final VideoUploadManager manager;

    UploadWorker(VideoUploadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (true) {
            try {
                BaseUploadTask task = manager.taskQueue.take();
                if (task instanceof DraftOperationTask) {
                    task.run();
                } else if (task instanceof VideoUploadTask) {

                    // In that case the task is not put back in the queue, so it is not uploaded
                    // unless it is submitted again.
                    if (manager.shouldDelayForWifi((VideoUploadTask) task)) {
                        // on a mobile network the upload is not started; listeners are notified instead
                        manager.startUploadTask(task.getTaskId(), (MediaVideoEntity) task.getEntity());
                    } else {
                        // The future and the task are recorded under the manager's lock so
                        // stopTask and cancelAll can find and cancel them.
                        Future future = manager.executor.submit(task);
                        synchronized (manager.lock) {
                            manager.futures.put(task.getTaskId(), future);
                            manager.runningTasks.put(task.getTaskId(), task);
                        }
                    }
                }
            } catch (InterruptedException e) {
                // The interruption is logged and release is called, but the loop goes on taking
                // tasks.
                e.printStackTrace();
                manager.release();
            }
        }
    }
}
