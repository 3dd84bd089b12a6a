package com.ss.android.zhenzhen.task;

public interface TaskJumper {
    /**
     * targetTaskId names the task. The meaning of the boolean result is left to implementations.
     */
    boolean tryJumpToTask(long targetTaskId);

    boolean tryJumpToListBottom();
}
