// Stands in for the maker's thread SDK (com.bytedance.frameworks.core.thread.TaskRunnable): a piece of
// work handed to the shared pool (ThreadPoolManager and its other names).
package com.bytedance.frameworks.core.thread;

public abstract class TaskRunnable implements Runnable {
}
