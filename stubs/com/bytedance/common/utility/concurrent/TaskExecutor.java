// Stands in for the maker's utility SDK (com.bytedance.common.utility.concurrent.TaskExecutor): runs work
// on the shared background pool (see async.TaskExecutor for AsyncTasks).
package com.bytedance.common.utility.concurrent;

import android.os.AsyncTask;

public class TaskExecutor extends com.bytedance.common.utility.async.TaskExecutor {

    public static void execute(Runnable task) {
        if (task != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        }
    }
}
