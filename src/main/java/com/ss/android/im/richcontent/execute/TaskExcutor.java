/*
 * Process-wide singleton that adapts an ITask to the storage layer's TaskRunnable and sends it
 * either to ParallelTask's shared pool or to SerialTaskExecutor. Both paths wrap the task the same
 * way and differ only in the executor.
 */
package com.ss.android.im.richcontent.execute;

import com.ss.android.chat.sdk.storage.task.TaskCallback;
import com.ss.android.chat.sdk.storage.task.TaskRunnable;
import com.ss.android.chat.sdk.storage.task.SerialTaskExecutor;
import com.ss.android.im.richcontent.ParallelTask;

public class TaskExcutor {

    /**
     * The holder defers creating the instance until getInstance is first called, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private final static TaskExcutor instance = new TaskExcutor();
    }

    private TaskExcutor() {
    }

    public static TaskExcutor getInstance() {
        return SingletonHolder.instance;
    }

    public <T> void enqueueParallel(final ITask<T> task, TaskCallback<T> callback) {
        // TaskRunnable is used raw here, so the result type is not checked at compile time and
        // reaches the callback through an unchecked cast.
        ParallelTask.executeIM(new TaskRunnable() {
            @Override
            public Object onRun() {
                return task.execute();
            }
        }, callback);
        return;
    }

    public <T> void enqueueSerial(final ITask<T> task, TaskCallback<T> callback) {
        SerialTaskExecutor.execute(new TaskRunnable() {
            @Override
            public Object onRun() {
                return task.execute();
            }
        }, callback);
        return;
    }

}
