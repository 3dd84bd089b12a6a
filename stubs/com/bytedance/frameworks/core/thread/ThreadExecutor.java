// Stands in for the maker's thread SDK (com.bytedance.frameworks.core.thread.ThreadExecutor): the shared pool
// of ThreadPoolManager under another name.
package com.bytedance.frameworks.core.thread;

public class ThreadExecutor extends ThreadPoolManager {

    private static final ThreadExecutor INSTANCE = new ThreadExecutor();

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }
}
