// Stands in for the maker's utility SDK (com.bytedance.common.utility.async.TaskExecutor):
// runs AsyncTasks on the shared thread pool.
package com.bytedance.common.utility.async;

import android.os.AsyncTask;

public class TaskExecutor {

    @SuppressWarnings("unchecked")
    public static void execute(AsyncTask task, Object... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
