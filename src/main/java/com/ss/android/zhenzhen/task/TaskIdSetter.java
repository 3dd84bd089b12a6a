package com.ss.android.zhenzhen.task;

/**
 * Single-method callback that passes a long task id.
 */
public interface TaskIdSetter {
    void setTaskId(long taskId);
}
