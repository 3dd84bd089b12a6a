// Stands in for the maker's thread SDK (com.bytedance.frameworks.core.thread.TaskExecutor): the shared pool
// of ThreadPoolManager under another name.
package com.bytedance.frameworks.core.thread;

public class TaskExecutor extends ThreadPoolManager {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }
}
