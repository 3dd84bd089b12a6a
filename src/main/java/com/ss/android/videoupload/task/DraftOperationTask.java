package com.ss.android.videoupload.task;

import com.ss.android.videoupload.DraftStore;
import com.ss.android.videoupload.entity.MediaVideoEntity;

/**
 * A draft job run on the upload worker's thread: 1 loads the drafts and hands them to the
 * listener, 2 saves the entity as a draft, 3 removes the task's draft.
 */
public class DraftOperationTask extends BaseUploadTask {
    public static final int LOAD = 1;
    public static final int SAVE = 2;
    public static final int REMOVE = 3;

    private final int operation;

    public DraftOperationTask(MediaVideoEntity entity, int operation) {
        super(entity.getTaskId(), entity);
        this.operation = operation;
    }

    public DraftOperationTask(long taskId, int operation) {
        super(taskId, null);
        this.operation = operation;
    }

    public DraftOperationTask(int operation) {
        this(0, operation);
    }

    @Override
    public void run() {
        DraftStore store = DraftStore.getInstance();
        switch (operation) {
            case LOAD:
                if (callback != null) {
                    callback.onDraftsLoaded(store.loadDrafts());
                }
                break;
            case SAVE:
                store.saveDraft((MediaVideoEntity) entity);
                break;
            case REMOVE:
                store.removeDraft(taskId);
                break;
            default:
                break;
        }
    }
}
