/*
 * Callbacks that cover an upload task's life from start through progress, error, success, stop,
 * skip and cancellation, plus draft-list and entity updates. VideoUploadManager implements it and
 * passes most of these calls on to its own registered listeners.
 */
package com.ss.android.videoupload;

import com.ss.android.videoupload.entity.MediaDraftEntity;
import com.ss.android.videoupload.entity.MediaVideoEntity;
import com.ss.android.videoupload.entity.UploadTaskInfo;

import java.util.List;

public interface UploadListener {

    void cancelTask(long taskId);

    void onUploadStart(long taskId, UploadTaskInfo info);

    void onUploadProgress(long taskId, UploadTaskInfo info, int progress);

    void onUploadError(long taskId, UploadTaskInfo info, Exception e);

    void onEntityUpdate(MediaVideoEntity pack);

    void onDraftsLoaded(List<MediaDraftEntity> drafts);

    void onUploadFinish(long taskId, UploadTaskInfo info);

    void onAllCancelled();

    void onUploadSuccess(long taskId, UploadTaskInfo info);

    void onUploadStopped(long taskId, UploadTaskInfo info);

    /**
     * Here the task parameter carries the task id, as taskId does in the other callbacks.
     */
    void onUploadSkipped(long task, UploadTaskInfo info);

    /**
     * A task of this id was started elsewhere; listeners that show tasks may react.
     */
    default void onTaskStart(long taskId) {
    }

}
