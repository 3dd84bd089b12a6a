/*
 * Handles the reply to a task fetch without touching any view: a returned task is stored into the
 * shared TaskHolder for that task, and the id is removed from TaskHolder.pendingTaskIds on every
 * outcome.
 */
package com.ss.android.zhenzhen.task;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.ZhenzhenCallback;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

final class TaskFetchCallback extends ZhenzhenCallback<Task> {
    final long taskId;

    TaskFetchCallback(long taskId) {
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
        if (response.body().data != null) {
            TaskHolder model = TaskHolder.getOrCreate(response.body().data);
            // The task is set only when the holder does not already hold this exact instance,
            // compared by reference rather than by content.
            if (model.getTask().get() != response.body().data) {
                model.getTask().set(response.body().data);
            }
        }
        // Runs whether or not data came back, so an empty reply also clears the pending id.
        TaskHolder.pendingTaskIds.remove(taskId);
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Task>> call, Throwable throwable, String errorMessage) {
        TaskHolder.pendingTaskIds.remove(taskId);
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Task>> call, Response<ZhenzhenResponse<Task>> response) {
        TaskHolder.pendingTaskIds.remove(taskId);
    }
}
