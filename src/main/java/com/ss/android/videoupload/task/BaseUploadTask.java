package com.ss.android.videoupload.task;

import com.ss.android.videoupload.UploadListener;
import com.ss.android.videoupload.entity.UploadTaskInfo;

/**
 * A job of the upload queue: its task id, the entity it works on, the listener told of its
 * progress, and a cancel flag the job reads as it goes.
 */
public abstract class BaseUploadTask implements Runnable {
    protected final long taskId;
    protected final UploadTaskInfo entity;
    protected UploadListener callback;
    private volatile boolean cancelled;

    protected BaseUploadTask(long taskId, UploadTaskInfo entity) {
        this.taskId = taskId;
        this.entity = entity;
    }

    public long getTaskId() {
        return taskId;
    }

    public UploadTaskInfo getEntity() {
        return entity;
    }

    public void setCallback(UploadListener callback) {
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
